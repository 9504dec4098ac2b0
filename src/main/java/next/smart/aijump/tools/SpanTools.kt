package next.smart.aijump.tools

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import next.smart.aijump.tools.span.CustomClickableSpan

/**
 * Helpers for styled text.
 */
object SpanTools {

    /**
     * Shows originalText in textView with the first occurrence of keyword coloured (and
     * optionally underlined) and clickable. Without the keyword the text is shown plain.
     */
    fun highlightKeyword(
        textView: TextView,
        originalText: String,
        keyword: String,
        highlightColor: Int,
        underline: Boolean = false,
        keywordClickAction: () -> Unit
    ) {
        val start = if (keyword.isEmpty()) -1 else originalText.indexOf(keyword)
        if (start < 0) {
            textView.text = originalText
            return
        }
        val spannable = SpannableString(originalText)
        spannable.setSpan(
            CustomClickableSpan(
                onClickCallback = keywordClickAction,
                color = highlightColor,
                underlined = underline
            ),
            start,
            start + keyword.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
        // No pressed-state background behind the clicked keyword.
        textView.highlightColor = Color.TRANSPARENT
    }
}
