package next.smart.aijump.bean

/**
 * 支付类型描述
 */
data class PayMent(val id: Int, val paymentName: String)
