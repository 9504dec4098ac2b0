/*
 * Holds a sku, its sku type and an order id; all three are required.
 */
package next.smart.aijump.http.bean

data class BillProduct(
    val sku: String,
    val skuType: String,
    val orderId: String
)
