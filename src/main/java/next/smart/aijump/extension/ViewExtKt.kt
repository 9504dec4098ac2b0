/*
 * View and number helpers: dp-to-pixel conversion, formatting epoch milliseconds as dates, click
 * and visibility shortcuts, second-to-minute conversions, an input length limit, and turning named
 * substrings of a TextView into clickable colored spans.
 */
package next.smart.aijump.extension

import android.content.Context
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.drake.spannable.replaceSpan
import com.drake.spannable.movement.ClickableMovementMethod
import next.smart.aijump.base.BasicApplication
import next.smart.aijump.tools.span.CustomClickableSpan
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun Int.dpToPx(context: Context = BasicApplication.getInstance()): Int {
    // The float result is truncated, so 1 dp at density 2.75 gives 2 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}


internal fun Long.formatDate(format: String = "yyyy-MM-dd"): String {
    val date = Date(this)
    // A new formatter is built on each call, using the default locale and time zone.
    val dateFormat = SimpleDateFormat(format, Locale.getDefault())
    return dateFormat.format(date)
}

internal fun View.setOnClickAction(action: () -> Unit) {
    setOnClickListener { action() }
}

internal fun Int.secondsToMinutes(): Int {
    // Minutes are floored, so 90 seconds gives 1 and 150 gives 2.
    val minutes = this / 60

    return if (this <= 0) {
        0  // 秒数不大于0时返回0分钟
    } else if (minutes <= 0) {
        1  // 秒数>0但转换后为0分钟时返回1
    } else {
        minutes  // 正常转换分钟
    }
}

internal fun Int.minutesToDecimal(): Float {
    val minutes = this / 60f
    // 保留两位小数
    return String.format(Locale.US, "%.2f", minutes).toFloat()
}

internal fun View.show() {
    visibility = View.VISIBLE
}
internal fun View.hide() {
    visibility = View.GONE
}
internal fun EditText.setMaxLength(maxLength: Int) {
    // Replaces any filters already set on the field instead of adding to them.
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
}

internal fun TextView.setClickableText(
    string: String,
    color: Int,
    callbackMaps: Map<String, () -> Unit>
) {
    var spannableString: CharSequence = string

    // 依次处理每个可点击区域
    for ((part, onClick) in callbackMaps) {
        spannableString = spannableString.replaceSpan(part) { matchResult ->
            CustomClickableSpan(
                onClickCallback = onClick,
                color = color
            )
        }
    }

    text = spannableString
    movementMethod = ClickableMovementMethod.getInstance() // 必须设置
}
