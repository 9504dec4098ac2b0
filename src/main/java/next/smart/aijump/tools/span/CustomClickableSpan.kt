/*
 * ClickableSpan that runs the supplied callback on tap and draws its text with the chosen colour
 * and underline setting, applied after the default link styling so they override it.
 */
package next.smart.aijump.tools.span

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class CustomClickableSpan(
    val onClickCallback: () -> Unit,
    val color: Int = Color.BLUE,
    val underlined: Boolean = false,
    val textSize: Float = -1f
) : ClickableSpan() {
    override fun onClick(view: View) {
        onClickCallback()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = underlined
        ds.color = color
        // The default of -1 keeps the paint's current size; only a positive value replaces it.
        if (textSize > 0) {
            ds.textSize = textSize
        }
    }
}
