/*
 * Pairs a non-null integer id with a non-null payment name.
 */
package next.smart.aijump.http.bean

data class PurchaseMent(
    val id: Int,
    val paymentName: String
)
