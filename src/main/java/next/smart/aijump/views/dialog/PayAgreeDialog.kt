/*
 * Shows a confirm and cancel dialog of fixed height whose text line is the user agreement title
 * followed directly by the privacy policy title, each turned into a purple link that opens its
 * page through WebTools. onCreate wires both buttons and builds the text with setupAgreeText,
 * which passes parallel keyword, colour and listener lists to a private applyKeywords. Only
 * Confirm reaches the listener; Cancel just closes the dialog.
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
import com.blankj.utilcode.util.SizeUtils
import next.smart.aijump.R
import next.smart.aijump.databinding.DialogPayAgreeBinding
import next.smart.aijump.extension.setOnClickAction
import next.smart.aijump.feature.view.dialog.BaseDialog
import next.smart.aijump.tools.WebTools

class PayAgreeDialog(private val context: Context,
                     private val listener: OnListener) : BaseDialog<DialogPayAgreeBinding>(context) {
    override fun createBinding() = DialogPayAgreeBinding.inflate(layoutInflater)

    interface OnListener {
        fun onConfirm()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        binding.btnCancel.setOnClickAction {
            onCancelClicked()
        }
        binding.btnConfirm.setOnClickAction {
            onConfirmClicked()
        }

        setupAgreeText()
    }


    /**
     * The height is fixed at 191dp, whatever the content.
     */
    override fun getDialogHeight(): Int {
        return SizeUtils.dp2px(191f)
    }

    private fun onCancelClicked() {
        dismiss()
    }

    /**
     * onConfirm runs before dismiss, while the dialog is still showing.
     */
    private fun onConfirmClicked() {
        listener.onConfirm()
        dismiss()
    }

    fun setupAgreeText() {
        val agreementTitle = context.getString(R.string.j)
        val privacyTitle = context.getString(R.string.C)
        // The text is built from the two titles, so both keywords are found in it; with titles
        // "AB" and "CD" the text is "ABCD", and the spans cover characters 0 to 2 and 2 to 4, end
        // exclusive.
        val content = agreementTitle + privacyTitle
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
        applyKeywords(binding.tvAgreePrivacy,
            content, keyWords, keyWordColors, keyWordListeners)
    }

    /**
     * Adds a click span and a colour span to every non-overlapping occurrence of each keyword,
     * pairing the lists by index; if the list sizes differ, the TextView is left unchanged.
     */
    private fun applyKeywords(textView: TextView,
                              text: String,
                              keywords: List<String>,
                              keywordColors: List<Int>,
                              keywordListeners: List<View.OnClickListener>) {
        if (keywords.size != keywordColors.size || keywords.size != keywordListeners.size) {
            return
        }
        val spannableString = SpannableStringBuilder(text)

        for (i in keywords.indices) {
            val keyword = keywords[i]
            val color = keywordColors[i]
            val listener = keywordListeners[i]

            var startIndex = 0
            while (startIndex < text.length) {
                // The search resumes at the end of the previous match, and the loop stops once
                // indexOf returns -1 or startIndex reaches the text length.
                val keywordStartIndex = text.indexOf(keyword, startIndex)
                if (keywordStartIndex == -1) {
                    break
                }

                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        listener.onClick(widget)
                    }
                    // Because super isn't called, the default link colour and underline stay off,
                    // leaving the colour to the ForegroundColorSpan.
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
        // This is needed so that taps on the spans reach their onClick handlers.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun onUserProtocolClicked(view: View) {
        WebTools.openUserAgreement(context)
    }

    private fun onPrivacyClicked(view: View) {
        WebTools.openPrivacyPolicy(context)
    }
}
