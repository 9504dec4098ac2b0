/*
 * Order-creation request body carrying two required, non-null integer ids: paymentId and
 * rechargeItemId.
 */
package next.smart.aijump.http.bean

data class ApiReqCreateOrder(
    val paymentId : Int,
    val rechargeItemId : Int,
)
