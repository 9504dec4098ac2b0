/*
 * Shows workout data as a list of stats, header, empty and detail rows, each SportDataMultiItem
 * carrying one SportData. Each row's layout is registered by type at construction, and convert
 * routes on item.type to the bind method for that row. Only the header row has a clickable view,
 * whose tap calls the listener's single onActionClick.
 */
package next.smart.aijump.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import next.smart.aijump.R
import next.smart.aijump.extension.formatDate
import next.smart.aijump.extension.formatDuration
import next.smart.aijump.extension.secondsToMinutes
import next.smart.aijump.http.bean.SportDataMultiItem
import next.smart.aijump.repo.model.SportData

class SportDataAdapter(val listener: OnListener) :
    BaseMultiItemQuickAdapter<SportDataMultiItem, BaseViewHolder>() {

    interface OnListener {
        fun onActionClick()
    }

    /**
     * Four types are registered, so any other type has no layout.
     */
    init {
        addItemType(TYPE_STATS, R.layout.D)
        addItemType(TYPE_HEADER, R.layout.E)
        addItemType(TYPE_EMPTY, R.layout.G)
        addItemType(TYPE_DETAILS, R.layout.F)
    }

    /**
     * A type outside the four matches no branch, so nothing is bound.
     */
    override fun convert(holder: BaseViewHolder, item: SportDataMultiItem) {
        when (item.type) {
            TYPE_STATS -> bindStatsItem(holder, item.data)
            TYPE_HEADER -> bindHeaderItem(holder, item.data)
            TYPE_EMPTY -> bindEmptyItem(holder, item.data)
            TYPE_DETAILS -> bindDetailItem(holder, item.data)
        }
    }

    /**
     * Shows count, time converted from seconds by secondsToMinutes, and calories, each as plain
     * text.
     */
    private fun bindStatsItem(holder: BaseViewHolder, data: SportData) {
        val tvCount = holder.getView<TextView>(R.id.e1)
        val tvTimer = holder.getView<TextView>(R.id.D1)
        val tvCalorie = holder.getView<TextView>(R.id.c1)
        tvCount.text = "${data.count}"
        tvTimer.text = "${data.timeCostSec.secondsToMinutes()}"
        tvCalorie.text = "${data.calCost}"
    }

    /**
     * Same three figures as the stats row, plus a title and a share view whose tap calls
     * onActionClick.
     */
    private fun bindHeaderItem(holder: BaseViewHolder, data: SportData) {
        val shareView = holder.getView<View>(R.id.a0)
        shareView.setOnClickListener {
            listener.onActionClick()
        }
        val tvTitle = holder.getView<TextView>(R.id.z1)
        val tvCount = holder.getView<TextView>(R.id.e1)
        val tvTimer = holder.getView<TextView>(R.id.D1)
        val tvCalorie = holder.getView<TextView>(R.id.c1)
        tvTitle.text = data.title
        tvCount.text = "${data.count}"
        tvTimer.text = "${data.timeCostSec.secondsToMinutes()}"
        tvCalorie.text = "${data.calCost}"
    }

    /**
     * Unlike the other rows, the time views show the finish timestamp as HH:mm and the time cost
     * as a formatted duration.
     */
    private fun bindDetailItem(holder: BaseViewHolder, data: SportData) {
        val tvTitle = holder.getView<TextView>(R.id.z1)
        val tvCount = holder.getView<TextView>(R.id.e1)
        val tvTimer = holder.getView<TextView>(R.id.F1)
        val tvCalorie = holder.getView<TextView>(R.id.E1)
        tvTitle.text = data.title
        tvCount.text = "${data.count}"
        tvTimer.text = data.finishTs.formatDate("HH:mm")
        tvCalorie.text = data.timeCostSec.formatDuration()
    }

    /**
     * Nothing is bound here, so this row shows only what its layout already holds.
     */
    private fun bindEmptyItem(holder: BaseViewHolder, data: SportData) {

    }
}
