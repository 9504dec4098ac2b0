/*
 * Login and membership checks plus small helpers: a gate that sends some users to login, a lookup
 * from month number to Chinese name, and opening the customer service chat page in
 * WebViewActivity. Membership is computed rather than stored, because isMember() and isNotMember()
 * read DataTools on every call.
 */
package next.smart.aijump.extension

import android.content.Context
import android.content.Intent
import next.smart.aijump.R
import next.smart.aijump.feature.page.LoginActivity
import next.smart.aijump.feature.page.WebViewActivity
import next.smart.aijump.tools.BaseTools
import next.smart.aijump.tools.DataTools
import next.smart.aijump.tools.WebTools

/**
 * 若 isMember() 且 DataTools.isPayLogin() 同时成立，则跳转登录页；
 * 否则执行传入的操作。
 *
 * @param action 不需要跳转登录页时执行的操作。
 */
internal fun Any.requireLoginThen(context: Context, action: () -> Unit) {
    if (isMember() && DataTools.isPayLogin()) {
        context.startActivity(Intent(context, LoginActivity::class.java))
    } else {
        action()
    }
}

/**
 * 将月份数字转换为中文格式。
 *
 * @param month 月份数字（1-12）。
 * @return 对应月份的中文字符串，例如1返回"一月"，其余未列出的值返回"十二月"。
 */
internal fun getChineseMonth(month: Int): String {
    return when (month) {
        1 -> "一月"
        2 -> "二月"
        3 -> "三月"
        4 -> "四月"
        5 -> "五月"
        6 -> "六月"
        7 -> "七月"
        8 -> "八月"
        9 -> "九月"
        10 -> "十月"
        11 -> "十一月"
        12 -> "十二月"
        else -> "十二月"
    }
}

internal fun WebTools.openCustomerService(context: Context) {
    WebViewActivity.start(
        context,
        "https://yzf.qq.com/xv/web/static/chat/index.html?sign=YOUR_SIGN",
        getStringRes(R.string.k)
    )
}

/**
 * 检查当前登录用户是否为非会员
 * @return isMember() 的取反结果
 */
internal fun BaseTools.isNotMember(): Boolean {
    return !isMember()
}

internal fun Any.isMember(): Boolean {
    // True only when the app configuration is ready and the user did not sign in by phone;
    // requireLoginThen and runIfAllowed both branch on this value.
    return DataTools.isAppConfReady() && !DataTools.isPhoneSignIn()
}
