/*
 * Hosts a WebView that loads the URL and shows the title passed in through start, with JavaScript
 * and DOM storage enabled. A custom WebChromeClient forwards load progress to a progress bar. It
 * answers a page's file-upload request by launching a system chooser, holding the page's callback
 * in filePathCallback until onActivityResult delivers the picked URIs or null. After a value is
 * delivered the callback is cleared, so a later request starts with no stale state.
 */
package next.smart.aijump.feature.page

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.hjq.toast.Toaster
import next.smart.aijump.base.AbstractBaseActivity
import next.smart.aijump.databinding.ActivityWebviewBinding
import next.smart.aijump.extension.hide
import next.smart.aijump.extension.show
import next.smart.aijump.feature.vm.CommonViewModel

class WebViewActivity : AbstractBaseActivity<ActivityWebviewBinding, CommonViewModel>() {

    /**
     * Single-URI callback; onActivityResult gives it the result's data URI, or null on cancel, but
     * only when filePathCallback is null.
     */
    private var legacyFilePathCallback: ValueCallback<Uri>? = null
    /**
     * Assigned by onShowFileChooser and cleared once handleFileChooserResult has passed it a
     * value.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Filled from the intent extras in initView, with an empty string for a missing extra; reading
     * either before that throws.
     */
    lateinit var webUrl: String
    lateinit var webTitle: String

    open inner class UploadWebChromeClient(private val progressCallback: OnWebProgressCallback) :
        WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            progressCallback.onProgress(newProgress)
        }


        /**
         * Returning true tells WebView the app will invoke the callback itself. fileChooserParams
         * is not read, so any type is offered, and each new request replaces the held callback.
         */
        override fun onShowFileChooser(
            webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            this@WebViewActivity.filePathCallback = filePathCallback
            val chooserIntent = Intent(Intent.ACTION_GET_CONTENT)
            chooserIntent.addCategory(Intent.CATEGORY_OPENABLE)
            chooserIntent.type = "*/*"
            val intent = Intent.createChooser(chooserIntent, "File Browser")
            this@WebViewActivity.startActivityForResult(intent, PICKFILE_RESULT_CODE)
            return true
        }

    }

    override fun createBinding(): ActivityWebviewBinding {
        return ActivityWebviewBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): CommonViewModel {
        return ViewModelProvider(this).get(CommonViewModel::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results arriving while no upload callback is pending are ignored entirely, including the
        // toasts below.
        if (legacyFilePathCallback == null && filePathCallback == null) {
            return
        }

        // Used only for the legacy callback: the data URI on RESULT_OK, otherwise null to signal
        // cancellation.
        var legacyResult: Uri? = null
        if (data != null && resultCode == RESULT_OK) {
            legacyResult = data.data
        }

        if (filePathCallback != null) {
            handleFileChooserResult(requestCode, resultCode, data)
        } else if (legacyFilePathCallback != null) {
            legacyFilePathCallback?.onReceiveValue(legacyResult)
            legacyFilePathCallback = null
        }

        // The toast depends only on whether data is null, not on resultCode.
        if (requestCode == PICKFILE_RESULT_CODE) {
            if (data == null) {
                Toaster.show("请选择需要上传的文件");
            } else {
                Toaster.show("上传文件成功");
            }
        }
    }


    private fun handleFileChooserResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For any other request code the callback stays pending and receives nothing here.
        if (requestCode != PICKFILE_RESULT_CODE || filePathCallback == null) return
        var results: Array<Uri>?
        if (resultCode == RESULT_OK && data != null) {
            val dataString = data.dataString
            val clipData = data.clipData
            // Collects each clip item's URI, which covers a multi-item selection.
            results = if (clipData != null) {
                Array(clipData.itemCount) {
                    val item = clipData.getItemAt(it)
                    item.uri
                }
            } else {
                null
            }
            // A non-null dataString replaces the clip results with one URI, so two clip items plus
            // a data string yield an array of one.
            if (dataString != null) {
                results = arrayOf(Uri.parse(dataString))
            }
        } else {
            // Null tells the page that no file was chosen.
            results = null
        }
        filePathCallback?.onReceiveValue(results)
        filePathCallback = null
    }

    override fun initView() {
        // All setup, including loadUrl, runs inside this block, so nothing is configured when the
        // intent is null.
        intent?.let {
            webUrl = it.getStringExtra(EXTRA_WEB_URL) ?: ""
            webTitle = it.getStringExtra(EXTRA_WEB_TITLE) ?: ""
            binding.imageView.setOnClickListener {
                finish()
            }
            binding.titleView.text = webTitle
            binding.webView.settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                allowFileAccess = true
                domStorageEnabled = true
            }
            // Hides the bar once the page finishes, even if progress never reported 100.
            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)

                    binding.progressBar.hide()
                }
            }
            binding.webView.webChromeClient = object :
                UploadWebChromeClient(object : OnWebProgressCallback {
                    override fun onProgress(progress: Int) {
                        binding.progressBar.progress = progress
                        // At 100 the bar is hidden, and any lower value shows it again, as when a
                        // new page starts loading.
                        if (progress == WEB_PROGRESS_MAX) {
                            binding.progressBar.hide()
                        } else {
                            binding.progressBar.show()
                        }
                    }
                }) {

            }
            binding.webView.loadUrl(webUrl)
        }
    }

    companion object {
        private const val EXTRA_WEB_URL = "extra_web_url"
        private const val EXTRA_WEB_TITLE = "extra_web_title"
        private const val PICKFILE_RESULT_CODE = 6892
        private const val WEB_PROGRESS_MAX = 100

        /**
         * Packs url and title into the extras that initView reads back.
         */
        fun start(context: Context, url: String, title: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(EXTRA_WEB_URL, url)
            intent.putExtra(EXTRA_WEB_TITLE, title)
            context.startActivity(intent)
        }
    }

    interface OnWebProgressCallback {
        fun onProgress(progress: Int)
    }


}
