/*
 * Item-type keys PurchaseItemAdapter maps to its two row layouts.
 */
package next.smart.aijump.adapter

const val TYPE_VERTICAL = 1001
const val TYPE_HORIZONTAL = 1002
