/*
 * Shows a consent dialog that can't be cancelled, whose body text turns the user agreement and
 * privacy policy titles into tappable purple links that open those pages through WebTools.
 * onCreate wires the agree and disagree buttons, builds the linked text with setupProtocolText,
 * and then blocks dismissal by the back key or an outside touch. setupProtocolText hands keywords,
 * colours and listeners to applyKeywords as parallel lists. Agreeing records consent in DataTools
 * before telling the listener; disagreeing records nothing.
 */
package next.smart.aijump.views.dialog

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import next.smart.aijump.R
import next.smart.aijump.databinding.DialogAgreementProtocolBinding
import next.smart.aijump.extension.setOnClickAction
import next.smart.aijump.feature.view.dialog.BaseDialog
import next.smart.aijump.tools.DataTools
import next.smart.aijump.tools.WebTools

class AgreementDialog(private val context: Context,
                      private val listener: OnListener) : BaseDialog<DialogAgreementProtocolBinding>(context) {
    override fun createBinding() = DialogAgreementProtocolBinding.inflate(layoutInflater)

    interface OnListener {
        fun onAgree()

        fun onDisagree()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        binding.tvProtocolAgree.setOnClickAction {
            onAgreeClicked()
        }
        binding.tvProtocolDisagree.setOnClickAction {
            onDisagreeClicked()
        }

        setupProtocolText()
        //禁止返回键取消
        setCancelable(false)
        // With both cancel and outside touch turned off, only the agree or disagree button closes
        // the dialog.
        setCanceledOnTouchOutside(false)
    }

    /**
     * Leaves 50dp on each side; for example, a 1080px-wide screen at density 3 gives 1080 - 300 =
     * 780px.
     */
    override fun getDialogWidth(): Int {
        return (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(100f))
    }

    /**
     * Consent is stored before onAgree runs, and the dialog closes only after the listener
     * returns.
     */
    private fun onAgreeClicked() {
        DataTools.setAgreePrivacy()
        listener.onAgree()
        dismiss()
    }

    private fun onDisagreeClicked() {
        dismiss()
        listener.onDisagree()
    }

    /**
     * The titles are found by searching the R.string.D content, so they become links only where
     * that content contains them word for word.
     */
    fun setupProtocolText() {
        val agreementTitle = context.getString(R.string.j)
        val privacyTitle = context.getString(R.string.C)
        val content = context.getString(R.string.D)
        val keyWords = ArrayList<String>().apply {
            add(agreementTitle)
            add(privacyTitle)
        }
        val keyWordListeners = ArrayList<View.OnClickListener>().apply {
            add(
                View.OnClickListener {
                     onUserProtocolClicked(it)
                }
            )
            add(
                View.OnClickListener {
                    onPrivacyClicked(it)
                }
            )
        }
        val keyWordColors = ArrayList<Int>().apply {
            add(Color.parseColor("#8755FF"))
            add(Color.parseColor("#8755FF"))
        }
        applyKeywords(binding.tvProtocolContent,
            content, keyWords, keyWordColors, keyWordListeners)
    }

    fun applyKeywords(textView: TextView,
                      text: String,
                      keywords: List<String>,
                      keywordColors: List<Int>,
                      keywordListeners: List<View.OnClickListener>) {
        // When the three lists differ in length, nothing is applied and the TextView keeps its
        // previous text.
        if (keywords.size != keywordColors.size || keywords.size != keywordListeners.size) {
            return
        }
        val spannableString = SpannableStringBuilder(text)

        for (i in keywords.indices) {
            val keyword = keywords[i]
            val color = keywordColors[i]
            val listener = keywordListeners[i]

            var startIndex = 0
            // Each match moves the search past its own end, so matches never overlap: in "a X b X"
            // with keyword "X", indexOf finds 2, then 6, and then startIndex 7 equals the length
            // and the loop ends.
            while (startIndex < text.length) {
                val keywordStartIndex = text.indexOf(keyword, startIndex)
                if (keywordStartIndex == -1) {
                    break
                }

                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        listener.onClick(widget)
                    }
                    // Because super isn't called, the default link colour is never applied, so
                    // only the ForegroundColorSpan below sets the colour.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }

                spannableString.setSpan(
                    clickableSpan,
                    keywordStartIndex,
                    keywordStartIndex + keyword.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val colorSpan = ForegroundColorSpan(color)
                spannableString.setSpan(
                    colorSpan,
                    keywordStartIndex,
                    keywordStartIndex + keyword.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                startIndex = keywordStartIndex + keyword.length
            }
        }

        textView.text = spannableString
        // LinkMovementMethod sends taps on the text to the ClickableSpan handlers; without it the
        // keywords would only be coloured.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun onUserProtocolClicked(view: View) {
        WebTools.openUserAgreement(context)
    }

    private fun onPrivacyClicked(view: View) {
        WebTools.openPrivacyPolicy(context)
    }
}
