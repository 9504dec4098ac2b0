/*
 * Holds one purchase's order, product, token and state details; every field is nullable, so
 * readers must check for missing values.
 */
package next.smart.aijump.http.bean

data class PurchaseRecord(
    val orderId: String?,
    val packageName: String?,
    val productId: String?,
    val purchaseTime: Long?,
    val purchaseState: Int?,
    val purchaseToken: String?,
    val obfuscatedAccountId: String?,
    val obfuscatedProfileId: String?,
    val quantity: Int?,
    val autoRenewing: Boolean?,
    val acknowledged: Boolean?
)
