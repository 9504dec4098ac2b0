/*
 * Payment parameters returned for a WeChat order; package is backtick-quoted because it is a
 * Kotlin keyword.
 */
package next.smart.aijump.http.bean

data class ApiRespWechatOrder(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val `package`: String,
    val sign: String,
    val noncestr: String,
    val timestamp: String
)
