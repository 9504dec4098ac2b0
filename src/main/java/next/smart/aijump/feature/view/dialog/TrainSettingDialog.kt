/*
 * Lets the user pick a repetition count and a rest interval on two wheels, then saves or clears
 * them per sport and mode. setupViews fills the wheels from countValues and timeValues and keeps
 * selectedCount and selectedTime in step through wheel callbacks. It also wires the two buttons,
 * which write through saveSportData into the SportDataTools group chosen by sportType and by
 * whether mode is 1002, report to OnListener and dismiss. Last, restoreSelection reads the stored
 * pair from the same group and moves both wheels to it.
 */
package next.smart.aijump.feature.view.dialog

import android.content.Context
import android.view.LayoutInflater
import next.smart.aijump.databinding.LayoutTrainSettingDialogBinding
import next.smart.aijump.feature.view.WheelView
import next.smart.aijump.tools.SportDataTools

class TrainSettingDialog(
    context: Context,
    private val sportType: Int,
    private val mode: Int,
    private val listener: (OnListener)
) : GenericBottomSheetDialog<LayoutTrainSettingDialogBinding>(
    { inflater: LayoutInflater -> LayoutTrainSettingDialogBinding.inflate(inflater) },
    context
) {

    companion object {
        // 静态变量
        private val countStart: Int = 2

        fun getCountStart(): Int = countStart
        // 静态变量
        private val timeStart: Int = 10

        fun getTimeStart(): Int = timeStart
    }

    // Wheel callbacks report indices shifted by this amount, so each handler subtracts it;
    // selectedIndex 1 maps to countValues[0], which is 2.
    private val wheelOffset = 1
    private var selectedCount = countStart
    private var selectedTime = timeStart

    private var countValues: List<Int> = (2..20).toList()
    // Eleven rest values: 10, 15 and so on up to 60. The list index is what the wheels and the
    // find helpers share.
    private var timeValues: List<Int> = (10..60 step 5).toList()

    override fun setupViews() {
        // 设置次数选项
        binding.secondWheel.offset = wheelOffset

        var secondWheelList = countValues.map { it.toString() }
        // Labels carry an "s" suffix such as "10s", so selections are mapped back through
        // timeValues rather than parsed from the item text.
        var timeWheelList = timeValues.map { "${it}s" }.toList()

        binding.secondWheel.setItems(secondWheelList)
        binding.secondWheel.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String) {
                super.onSelected(selectedIndex, item)
                // Holds the value rather than the index, which lets the buttons pass it straight
                // to the listener.
                selectedCount = countValues[selectedIndex - wheelOffset]
            }
        })

        // 设置间隔选项
        binding.firstWheel.offset = wheelOffset
        binding.firstWheel.setItems(timeWheelList)
        binding.firstWheel.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String) {
                super.onSelected(selectedIndex, item)
                selectedTime = timeValues[selectedIndex - wheelOffset]
            }
        })

        // 设置按钮点击事件
        binding.rightText.setOnClickListener {
            // 恢复默认值逻辑
            binding.secondWheel.setSeletion(0)
            // Zero marks both selections as cleared, so onReset always receives 0 and 0.
            selectedCount = 0
            binding.firstWheel.setSeletion(0)
            selectedTime = 0

            // 1002 is the count mode
            saveSportData(mode == 1002, true)

            listener?.onReset(selectedCount, selectedTime)
            dismiss()
        }

        binding.leftText.setOnClickListener {
            // 使用滚轮中选中的值
            if (selectedCount == 0) {
                // A zero left by reset or restored from storage falls back to the first entry: 2
                // here and 10 below.
                selectedCount = countValues[0]
            }
            if (selectedTime == 0) {
                selectedTime = timeValues[0]
            }
            // The stored pair is read from the wheels' own indices, while the listener below gets
            // the tracked selections.
            saveSportData(mode == 1002, false)
            listener?.onConfirm(selectedCount, selectedTime)
            dismiss()
        }

        // 恢复上次设置的值
        restoreSelection(binding.secondWheel, binding.firstWheel, mode == 1002)
    }

    // Linear search for the first matching position; a value not in countValues, such as a stored
    // 0, yields 0, the entry for 2.
    private fun findCountIndex(value: Int): Int {
        var currentIndex = 0;
        for ((i, item) in countValues.withIndex()) {
            if (item == value) {
                currentIndex = i
                break
            }
        }
        return currentIndex

    }

    // Same search over timeValues: 15 gives index 1, while 0 or any unlisted value such as 12
    // gives index 0, the 10s entry.
    private fun findTimeIndex(value: Int): Int {
        var currentIndex = 0;
        for ((i, item) in timeValues.withIndex()) {
            if (item == value) {
                currentIndex = i
                break
            }
        }
        return currentIndex

    }


    // Writes the pair into the Count or Time store of the sport named by sportType; types other
    // than 8001 to 8004 store nothing.
    private fun saveSportData(isCount: Boolean, isReset: Boolean) {
        //是否是恢复初始状态
        val count = if (isReset) 0 else countValues[binding.secondWheel.seletedIndex]
        val rest = if (isReset) 0 else timeValues[binding.firstWheel.seletedIndex]
        when (sportType) {
            8001 -> {
                if (isCount) {
                    SportDataTools.JumpRope.Count.setCountAndRest(count, rest)
                } else {
                    SportDataTools.JumpRope.Time.setCountAndReset(count, rest)
                }
            }

            8002 -> {
                if (isCount) {
                    SportDataTools.HulaHoop.Count.setCountAndRest(count, rest)
                } else {
                    SportDataTools.HulaHoop.Time.setCountAndReset(count, rest)
                }
            }
            8003 -> {
                if (isCount) {
                    SportDataTools.MartchInPlace.Count.setCountAndRest(count, rest)
                } else {
                    SportDataTools.MartchInPlace.Time.setCountAndReset(count, rest)
                }
            }
            8004 -> {
                if (isCount) {
                    SportDataTools.StartJump.Count.setCountAndRest(count, rest)
                } else {
                    SportDataTools.StartJump.Time.setCountAndReset(count, rest)
                }
            }
            else -> {

            }
        }

    }

    override fun show() {
        super.show()
    }


    // Reads the stored pair for the current sport and mode, copies it into selectedCount and
    // selectedTime, and moves both wheels to the matching indices. Both isCount branches position
    // the wheels the same way.
    private fun restoreSelection(setWheelView: WheelView, restTimeWheelView: WheelView, isCount: Boolean) {
        when (sportType) {
            8001 -> {
                val pair = (if (isCount) SportDataTools.JumpRope.Count.getCountAndRest() else SportDataTools.JumpRope.Time.getCountAndReset())
                selectedCount = pair.first
                selectedTime = pair.second
                if (isCount) {
                    setWheelView.setSeletion(findCountIndex(pair.first))
                    restTimeWheelView.setSeletion(findTimeIndex(pair.second));
                } else {
                    setWheelView.setSeletion(findCountIndex(pair.first))
                    restTimeWheelView.setSeletion(findTimeIndex(pair.second));
                }
            }
            8002 -> {
                val pair = (if (isCount) SportDataTools.HulaHoop.Count.getCountAndRest() else SportDataTools.HulaHoop.Time.getCountAndReset())
                selectedCount = pair.first
                selectedTime = pair.second
                if (isCount) {
                    setWheelView.setSeletion(findCountIndex(pair.first))
                    restTimeWheelView.setSeletion(findTimeIndex(pair.second));
                } else {
                    setWheelView.setSeletion(findCountIndex(pair.first))
                    restTimeWheelView.setSeletion(findTimeIndex(pair.second));
                }
            }
            8004 -> {
                val pair = (if (isCount) SportDataTools.StartJump.Count
                    .getCountAndRest() else SportDataTools.StartJump.Time.getCountAndReset())
                selectedCount = pair.first
                selectedTime = pair.second
                if (isCount) {
                    setWheelView.setSeletion(findCountIndex(pair.first))
                    restTimeWheelView.setSeletion(findTimeIndex(pair.second));
                } else {
                    setWheelView.setSeletion(findCountIndex(pair.first))
                    restTimeWheelView.setSeletion(findTimeIndex(pair.second));
                }
            }

            else -> {
                val pair = (if (isCount) SportDataTools.MartchInPlace.Count
                    .getCountAndRest() else SportDataTools.MartchInPlace.Time.getCountAndReset())
                selectedCount = pair.first
                selectedTime = pair.second
                if (isCount) {
                    setWheelView.setSeletion(findCountIndex(pair.first))
                    restTimeWheelView.setSeletion(findTimeIndex(pair.second));
                } else {
                    setWheelView.setSeletion(findCountIndex(pair.first))
                    restTimeWheelView.setSeletion(findTimeIndex(pair.second));
                }
            }
        }
    }

    // Receives the dialog's outcome: onConfirm gets the chosen count and rest value, and onReset
    // always gets 0 and 0.
    interface OnListener {
        fun onConfirm(count: Int, rest: Int)
        fun onReset(count: Int, rest: Int)
    }
}
