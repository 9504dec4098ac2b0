/*
 * Small helpers on any receiver: showing a toast through Toaster, reading string resources from
 * the application context, and swapping currency amounts in a text for a purchase item's localized
 * price.
 */
package next.smart.aijump.extension

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.hjq.toast.Toaster
import next.smart.aijump.base.BasicApplication
import next.smart.aijump.http.bean.PurchaseItem

internal fun Any.showToast(message: CharSequence, duration: Int = 0) {
    val context: Context = when (this) {
        is Activity -> this
        is Context -> this
        is androidx.fragment.app.Fragment -> this.requireActivity()
        else -> BasicApplication.getInstance()
    }

    Toaster.show(message)
}

internal fun Any.getStringRes(strId: Int): String {
    return BasicApplication.getInstance().getString(strId)
}

fun applyLocalizedPrice(text: String, item: PurchaseItem): String {
    val localizePrice = item.localizePrice ?: ""
    // A null or empty localized price leaves the text unchanged, while an empty text always yields
    // an empty string.
    if (TextUtils.isEmpty(localizePrice)) {
        return text
    }
    return if (TextUtils.isEmpty(text)) "" else text.replacePrices(newPrice = localizePrice)
}

internal fun String.replacePrices(newPrice: String): String {
    // 支持常见货币符号，可根据需要添加更多
    return try {
        val regex = Regex("""([$€¥£])\d+(\.\d+)?""")

        // Every match is replaced, including its currency symbol, so "Only $9.99" with newPrice
        // "¥68" becomes "Only ¥68"; if anything throws, the original string is returned.
        regex.replace(this) { matchResult ->
            newPrice
        }
    } catch (e: Exception) {
        this
    }
}
