/*
 * Binds purchase options in two row layouts chosen by itemType, with a single selected position
 * shared by both. Vertical rows show title, tip, price and label but ignore selection. Horizontal
 * rows recolour price and tip when selected and may strike the tip through. A tap only reports the
 * position to the listener, which must set selectedPosition to redraw all rows; getSelectedItem
 * then returns that row's PurchaseItem.
 */
package next.smart.aijump.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import next.smart.aijump.R
import next.smart.aijump.extension.hide
import next.smart.aijump.extension.show
import next.smart.aijump.http.bean.PurchaseItem
import next.smart.aijump.http.bean.PurchaseMultiItem
import next.smart.aijump.tools.DataTools

class PurchaseItemAdapter(val listener: OnListener) :
    BaseMultiItemQuickAdapter<PurchaseMultiItem, BaseViewHolder>() {

    interface OnListener {
        fun onItemClick(position: Int)
    }

    /**
     * Each item type must be registered with its layout, or rows of that type cannot be created.
     */
    init {
        addItemType(TYPE_VERTICAL, R.layout.J)
        addItemType(TYPE_HORIZONTAL, R.layout.I)
    }

    /**
     * -1 means no selection; the setter calls notifyDataSetChanged so every row rebinds its
     * selected state.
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

    override fun convert(holder: BaseViewHolder, item: PurchaseMultiItem) {
        when (item.itemType) {
            TYPE_VERTICAL -> {
                val tvTitle = holder.getView<TextView>(R.id.b1)
                val tvTip = holder.getView<TextView>(R.id.i1)
                val tvPrice = holder.getView<TextView>(R.id.r1)
                val tvOriginPrice = holder.getView<TextView>(R.id.B1)
                val tvLabel = holder.getView<TextView>(R.id.n1)
                // An empty or null localizePrice falls back to symbol plus cost, e.g. symbol "$"
                // and cost 9.99 give "$9.99".
                val price = if (TextUtils.isEmpty(item.data.localizePrice)) {
                    "${item.data.symbol}${item.data.cost}"
                } else {
                    item.data.localizePrice ?: ""
                }
                tvTitle.text = item.data.buttonText
                tvTip.text = item.data.discRemark
                tvPrice.text = price
                tvOriginPrice.text = item.data.imageSrc

                // A null imageSrc counts as length 0, so the label is hidden for both null and
                // empty text.
                if ((item.data.imageSrc?.length ?: 0) > 0) {
                    tvLabel.show()
                } else {
                    tvLabel.hide()
                }
                tvLabel.text = item.data.imageSrc
            }

            TYPE_HORIZONTAL -> {
                val clRoot = holder.getView<FrameLayout>(R.id.F)
                val tvTitle = holder.getView<TextView>(R.id.q1)
                val tvPrice = holder.getView<TextView>(R.id.r1)
                val tvTip = holder.getView<TextView>(R.id.b1)
                val tvLabel = holder.getView<TextView>(R.id.n1)
                // Selection is compared with adapterPosition, so it only holds while
                // selectedPosition is kept in step with list changes.
                val selected = holder.adapterPosition == selectedPosition

                val colorPriceNormal = Color.parseColor("#604401")
                val colorPriceSelect = Color.parseColor("#FFFFFF")
                val colorPriceTip = Color.parseColor("#C8C8C8")
                val colorPriceTipSelect = Color.parseColor("#CE801D")
                tvPrice.setTextColor(if (selected) colorPriceSelect else colorPriceNormal)
                // When DataTools.isShowLine is true, a non-empty tip is struck through; otherwise
                // it is shown plainly.
                val isShowLine = DataTools.isShowLine()
                val price = if (TextUtils.isEmpty(item.data.localizePrice)) {
                    "${item.data.symbol}${item.data.cost}"
                } else {
                    item.data.localizePrice ?: ""
                }
                // Setting the root's selected state lets its background reflect selection.
                clRoot.isSelected = holder.adapterPosition == selectedPosition
                tvTitle.text = item.data.name
                tvPrice.text = price
                tvPrice.setTextColor(if (selected) colorPriceSelect else colorPriceNormal)
                tvTip.setTextColor(if (selected) colorPriceTipSelect else colorPriceTip)
                if (isShowLine && !TextUtils.isEmpty(item.data.discRemark)) {
                    tvTip.text = strikethroughText(item.data.discRemark ?: "")
                } else {
                    tvTip.text = item.data.discRemark
                }

                if ((item.data.imageSrc?.length ?: 0) > 0) {
                    tvLabel.show()
                } else {
                    tvLabel.hide()
                }
                tvLabel.text = item.data.imageSrc
            }

            else -> {
            }
        }
        // Bound for every item type, including types that fall into the empty else branch.
        holder.itemView.setOnClickListener {
            listener.onItemClick(holder.adapterPosition)
        }
    }

    /**
     * Unwraps the multi-item to return only its PurchaseItem payload.
     */
    fun getSelectedItem(): PurchaseItem? {
        if (selectedPosition < 0) return null
        return getItem(selectedPosition).data
    }

    /**
     * The span covers the whole text, from 0 to its length.
     */
    fun strikethroughText(text: String): SpannableString {
        val spannableString = SpannableString(text)
        spannableString.setSpan(StrikethroughSpan(), 0, text.length, 0)
        return spannableString
    }
}
