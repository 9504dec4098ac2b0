/*
 * Base activity that gets its view binding and view model from subclass factories, then runs a
 * fixed order in onCreate: pre-layout hook, content view, listeners, immersive status bar, view
 * setup and a final hook. One loading dialog is created on the first showLoading call and reused
 * after that.
 */
package next.smart.aijump.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.drake.statusbar.darkMode
import com.drake.statusbar.immersive
import next.smart.aijump.feature.view.dialog.LoadingDialog

abstract class AbstractBaseActivity<VB : ViewBinding, VM : AbstractViewModel> : AppCompatActivity() {

    lateinit var loading: LoadingDialog

    lateinit var binding: VB

    lateinit var viewModel: VM

    abstract fun createBinding(): VB

    abstract fun initView()

    abstract fun createViewModel(): VM

    open fun onAfterCreate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        viewModel = createViewModel()
        // Runs before setContentView, so binding and viewModel are already set but the layout is
        // not attached yet.
        initBeforeLayout()
        setContentView(binding.root)
        initListener()
        immersive()
        // The flag comes from shouldFitStatusBar(), which returns true unless a subclass overrides
        // it.
        darkMode(shouldFitStatusBar())
        initView()
        onAfterCreate()
    }

    open fun initBeforeLayout() {}

    open fun initListener() {}

    override fun onSaveInstanceState(outState: Bundle) {
        // 不调用 super，不保存 Fragment 状态
    }

    open fun showLoading() {
        if (!this::loading.isInitialized) {
            loading = LoadingDialog(this).apply {
                showIfHidden()
            }
        } else {
            loading.showIfHidden()
        }
    }

    open fun dismissLoading() {
        // Does nothing if showLoading was never called, since the dialog only exists after that.
        if (this::loading.isInitialized) {
            if (loading.isShowing) {
                loading.dismiss()
            }
        }
    }

    open fun shouldFitStatusBar(): Boolean {
        return true
    }
}
