package next.smart.aijump.http.bean

/**
 * 订单请求结果封装类
 */
data class OrderInfo(
    val userOrderId: String,
    val subType: Int?,
    val sku: String?,
)
