/*
 * Carries one required integer showType value, with no default.
 */
package next.smart.aijump.http.bean

data class PurchaseItemParam(
    val showType: Int
)
