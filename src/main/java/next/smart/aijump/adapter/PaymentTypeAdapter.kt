/*
 * Binds PurchaseMent payment options as rows with a name, an icon and a check mark. A tap only
 * reports the position and item to the listener, which must set selectedPosition itself; each set
 * redraws every row. getSelectedItem reads back the item at that position.
 */
package next.smart.aijump.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import next.smart.aijump.R
import next.smart.aijump.http.bean.PurchaseMent

class PaymentTypeAdapter(val listener: OnListener) :
    BaseQuickAdapter<PurchaseMent, BaseViewHolder>(R.layout.H) {

    interface OnListener {
        fun onItemClick(position: Int, item: PurchaseMent)
    }

    /**
     * -1 means nothing is selected, and getSelectedItem returns null for any negative value.
     */
    private var _selectedPosition: Int = -1
    var selectedPosition: Int
        get() {
            return _selectedPosition
        }
        set(pos) {
            _selectedPosition = pos
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: PurchaseMent) {
        holder.itemView.setOnClickListener {
            // adapterPosition is read at tap time, so it reflects the row's current place rather
            // than its place when bound.
            listener.onItemClick(holder.adapterPosition, item)
        }
        val cb = holder.getView<ImageView>(R.id.B)
        val ivIcon = holder.getView<ImageView>(R.id.S)
        val tvText = holder.getView<TextView>(R.id.o1)
        val selected = holder.adapterPosition == selectedPosition
        cb.isSelected = selected
        tvText.text = item.paymentName
        // Only id 1 gets the first icon; every other id shares the second.
        if (item.id == 1) {
            ivIcon.setImageResource(R.drawable.q)
        } else {
            ivIcon.setImageResource(R.drawable.r)
        }
    }

    fun getSelectedItem(): PurchaseMent? {
        if (selectedPosition < 0) return null
        return getItem(selectedPosition)
    }

}
