/*
 * Groups a list of payment entries with a list of purchase items.
 */
package next.smart.aijump.http.bean

data class PurchaseItems(
    val paymentList: List<PurchaseMent>,
    val rechargeItem: List<PurchaseItem>
)
