/*
 * Wraps a PurchaseItem so a multi-type list adapter reads type as its itemType.
 */
package next.smart.aijump.http.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class PurchaseMultiItem(val type: Int,val data:PurchaseItem) :MultiItemEntity {
    override val itemType: Int
        get() = type
}
