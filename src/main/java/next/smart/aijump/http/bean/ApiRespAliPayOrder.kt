/*
 * Response for an Alipay order, holding a body string and an oId string.
 */
package next.smart.aijump.http.bean

data class ApiRespAliPayOrder(
    val body: String,
    val oId: String
)
