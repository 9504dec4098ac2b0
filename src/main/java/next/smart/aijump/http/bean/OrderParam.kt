/*
 * Pairs a rechargeItemId with a paymentId; both are required integers with no defaults.
 */
package next.smart.aijump.http.bean

data class OrderParam(
    val rechargeItemId: Int,
    val paymentId: Int
)
