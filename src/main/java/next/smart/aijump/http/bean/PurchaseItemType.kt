/*
 * Maps two purchase item categories to the integer type codes 1 and 2.
 */
package next.smart.aijump.http.bean

enum class PurchaseItemType(val type:Int) {
    CENTER(1),
    STARTGUIDE(2)
}
