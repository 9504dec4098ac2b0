/*
 * Wraps a SportData for a multi-type list adapter, which chooses each row's layout by itemType.
 */
package next.smart.aijump.http.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import next.smart.aijump.repo.model.SportData

class SportDataMultiItem(val type: Int, val data: SportData) : MultiItemEntity {
    /**
     * Returns the constructor's type unchanged.
     */
    override val itemType: Int
        get() = type
}
