/*
 * Holds one purchasable item's price, label and display fields as one value type with generated
 * equality and copy.
 */
package next.smart.aijump.http.bean

/**
 * Only id is non-null, so every other field, including both prices and the cost strings, may be
 * missing.
 */
data class PurchaseItem(
    val cost: Double?,
    val costShow: String?,
    val dPrice: Int?,
    val days: Int?,
    val discRemark: String?,
    val id: Int,
    val imageSrc: String?,
    val name: String?,
    val originalPrice: Int?,
    val productionType: Int?,
    val productionIdentifier: String?,
    val remark: String?,
    val renewCost: Double?,
    val symbol: String?,
    val type: Int?,
    val unit: String?,
    val buttonText: String?,
    val localizeCurrency: String?,
    val localizePrice: String?
)
