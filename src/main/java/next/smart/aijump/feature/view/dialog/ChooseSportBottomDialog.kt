/*
 * Shows a bottom sheet with four sport options, preselects the one stored for the given time
 * range, and reports the chosen SportDataMode to the listener. The base class calls setupViews
 * after inflating the binding; it wires the clicks, builds the ordered views list and reads the
 * saved mode through DataTools and fromModeValue. selectMode keeps the highlighted group and the
 * mode field in step through one shared index. Confirming passes whatever mode is held at that
 * moment, while cancelling ignores it.
 */
package next.smart.aijump.feature.view.dialog

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView

import next.smart.aijump.bean.SportDataMode
import next.smart.aijump.bean.SportTimeStaticMode
import next.smart.aijump.databinding.LayoutSportChooseDialgBinding
import next.smart.aijump.extension.fromModeValue
import next.smart.aijump.tools.DataTools

/**
 * 对话框：用于选择运动模式。
 */
class ChooseSportBottomDialog(
    mContext: Context,
    private val timeMode: SportTimeStaticMode,
    private val listener: OnListener
) : GenericBottomSheetDialog<LayoutSportChooseDialgBinding>(
    bindingCreator = LayoutSportChooseDialgBinding::inflate,
    context = mContext) {

    private val tag = ChooseSportBottomDialog::class.java.simpleName

    /**
     * Index order matters: position 0 is optionTwo, 1 optionOne, 2 optionThree and 3 optionFour,
     * matching the indexes selectMode maps to JUMP_ROPE, HULA_HOOP, MARCH_IN_PLACE and START_JUMP.
     */
    private lateinit var views: List<ViewGroup>
    /**
     * Assigned in setupViews from the stored value and then replaced by each selectMode call; the
     * confirm click reads it.
     */
    private lateinit var mode: SportDataMode

    /**
     * 选中指定模式或取消时的回调接口。
     */
    interface OnListener {
        fun onModeSelected(mode: SportDataMode)
        fun onCancel()
    }

    override fun setupViews() {
        initClick()

        views =
            listOf(mBinding.optionTwo, mBinding.optionOne, mBinding.optionThree, mBinding.optionFour)

        // Picks the stored mode for the range the dialog was opened with; for example, WEEKLY
        // reads getWeeklySportDataMode and converts it with fromModeValue.
        when (timeMode) {
            SportTimeStaticMode.TODAY -> {
                mode = DataTools.getTodaySportDataMode().fromModeValue()
            }

            SportTimeStaticMode.WEEKLY -> {
                mode = DataTools.getWeeklySportDataMode().fromModeValue()
            }

            SportTimeStaticMode.MONTHLY -> {
                mode = DataTools.getMonthlySportDataMode().fromModeValue()
            }
        }

        Log.d(tag, "get sport data mode:${mode.mode}")
        // Matches on the raw mode value; if it equals none of the four, no group is highlighted
        // and mode keeps the converted stored value.
        when (mode.mode) {
            SportDataMode.JUMP_ROPE.mode -> {
                selectMode(0)
            }

            SportDataMode.HULA_HOOP.mode -> {
                selectMode(1)
            }

            SportDataMode.MARCH_IN_PLACE.mode -> {
                selectMode(2)
            }

            SportDataMode.START_JUMP.mode -> {
                selectMode(3)
            }
        }
    }

    private fun initClick() {
        // Cancel path reports onCancel without passing mode, then closes the sheet.
        mBinding.firstIcon.setOnClickListener {
            listener.onCancel()
            dismiss()
        }
        // Confirm path passes the mode currently held, then closes the sheet.
        mBinding.secondIcon.setOnClickListener {
            Log.d(tag, "choose Yes:${mode}")
            listener.onModeSelected(mode)
            dismiss()
        }
        mBinding.optionTwo.setOnClickListener {
            selectMode(0)
        }
        mBinding.optionOne.setOnClickListener {
            selectMode(1)
        }
        mBinding.optionThree.setOnClickListener {
            selectMode(2)
        }
        mBinding.optionFour.setOnClickListener {
            selectMode(3)
        }
    }

    /**
     * Highlights the group at index choose, deselects the rest and sets mode from the same index;
     * for example, choose 1 highlights optionOne and stores HULA_HOOP. A choose outside 0..3
     * deselects every group and leaves mode unchanged.
     */
    private fun selectMode(choose: Int) {
        views.forEachIndexed { index, viewGroup ->
            if (index == choose) {
                highlightGroup(viewGroup)
            } else {
                deselectGroup(viewGroup)
            }
            when (choose) {
                0 -> {
                    mode = SportDataMode.JUMP_ROPE
                }

                1 -> {
                    mode = SportDataMode.HULA_HOOP
                }

                2 -> {
                    mode = SportDataMode.MARCH_IN_PLACE
                }

                3 -> {
                    mode = SportDataMode.START_JUMP
                }
            }
        }
    }

    /**
     * Clears the selected state and recolors only direct TextView children; nested views and
     * non-text children keep their color.
     */
    private fun deselectGroup(viewGroup: ViewGroup) {
        viewGroup.isSelected = false
        for (i in 0..viewGroup.childCount) {
            viewGroup.getChildAt(i).takeIf { it is TextView }?.let {
                (it as TextView).setTextColor(Color.parseColor("#000000"))
            }
        }
    }

    /**
     * Counterpart of deselectGroup: marks the group selected and recolors its direct TextView
     * children with the highlight color.
     */
    private fun highlightGroup(viewGroup: ViewGroup) {
        viewGroup.isSelected = true
        for (i in 0..viewGroup.childCount) {
            viewGroup.getChildAt(i).takeIf { it is TextView }?.let {
                (it as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
    }
}
