/*
 * A birthday picker docked at the bottom of the screen, with three wheels: thirdWheel for years
 * from 1900, wheelTwo for months and firstWheel for days. Each change of year or month calls
 * refreshWheels, which rebuilds the month and day lists so that no date later than today can be
 * picked. If a wheel's old index no longer fits its new list, the selection resets to the first
 * entry. Tapping textView reads the three wheels, builds a Date at midnight and passes it to the
 * listener without closing the dialog. Tapping firstLayout closes the dialog.
 */
package next.smart.aijump.feature.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

import java.util.Calendar
import java.util.Date

import next.smart.aijump.databinding.DialogChooseBirthdayBinding
import next.smart.aijump.extension.setOnClickAction
import next.smart.aijump.feature.view.WheelView
import next.smart.aijump.tools.DateTools

class ChooseBirthdayDialog(context: Context, val listener: OnListener) :
    BaseDialog<DialogChooseBirthdayBinding>(context) {
    private val logTag = "CHBirthday"
    private val minYear = 1900
    private val wheelOffset = 1
    private val years: List<Int> by lazy { DateTools.instance.getYearList(minYear) }
    private val months: List<String> by lazy { DateTools.instance.getNames() }

    private var yearIndex = -1
    private var monthIndex = -1
    private var dayIndex = -1

    /**
     * binding can be used here because the BaseDialog init has already created it. The day wheel
     * gets no items until the refreshWheels call at the end of this block.
     */
    init {
        binding.thirdWheel.run {
            setOffset(wheelOffset)
            val yearStrList = years.map {
                "${it}年"
            }
            setItems(yearStrList)
            // Starts on the last entry of the year list.
            setSeletion(yearStrList.size - 1)
            setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
                override fun onSelected(index: Int, item: String?) {
                    super.onSelected(index, item)
                    yearIndex = index
                    // A year change can shorten or lengthen the month and day lists, so both are
                    // rebuilt.
                    refreshWheels()
                }
            })
        }
        binding.wheelTwo.run {
            setOffset(wheelOffset)
            val monthStrList = months.map {
                "$it"
            }
            setItems(monthStrList)
            setSeletion(0)
            setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
                override fun onSelected(index: Int, item: String?) {
                    super.onSelected(index, item)
                    monthIndex = index
                    refreshWheels()
                }
            })
        }
        binding.firstWheel.run {
            setSeletion(0)
            setOffset(wheelOffset)
            setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
                override fun onSelected(index: Int, item: String?) {
                    super.onSelected(index, item)
                    // A day change needs no refresh, because no other wheel depends on the day.
                    dayIndex = index
                }
            })
        }

        binding.textView.setOnClickAction {
            submitSelection()
        }

        binding.firstLayout.setOnClickAction {
            dismiss()
        }
        refreshWheels()
    }

    /**
     * The year comes from the label with every non-digit removed, so "1990年" gives 1990. Month and
     * day are the wheel index plus one, because both lists begin at the first month and at day 1.
     */
    private fun submitSelection() {
        val selectedYearStr: String = binding.thirdWheel.getSeletedItem()
        val year = (selectedYearStr.replace("[^0-9]".toRegex(), "")).toInt()
        val month = binding.wheelTwo.getSeletedIndex() + 1
        val day = binding.firstWheel.getSeletedIndex() + 1
        val birthday = DateTools.instance.getDateAtMidnight(year, month, day)
        listener.onDateChosen(birthday)
    }

    /**
     * Months are rebuilt first, because the day list depends on the month selected after any
     * reset.
     */
    private fun refreshWheels() {
        val year = binding.thirdWheel.run {
            (getSeletedItem().replace("[^0-9]".toRegex(), "")).toInt()
        }
        //当前年份只显示到当前月份
        if (year == getCurrentYear()) {
            // In the current year the month list stops at the current month. If it is June and
            // October was selected, only six entries remain and the selection moves to index 0.
            val monthList = DateTools.instance.subNames(getCurrentMonth())
            binding.wheelTwo.run {
                setItems(monthList)
                if (getSeletedIndex() >= monthList.size) {
                    setSeletion(0)
                }
            }
        } else {
            val monthList = months.map {
                "$it"
            }
            binding.wheelTwo.run {
                setItems(monthList)
                if (getSeletedIndex() >= monthList.size) {
                    setSeletion(0)
                }
            }
        }
        val month = binding.wheelTwo.getSeletedIndex() + 1
        //获取选中年份和月份，如果是当年当月，需要判断日期
        if (year == getCurrentYear() && month == getCurrentMonth()) {
            // In the current month the days run from 1 to today, so on the 15th there are 15
            // entries.
            val subDays = (1 until getCurrentDay() + 1).toList()
            binding.firstWheel.run {
                setItems(subDays.map {
                    "$it"
                })
                if (getSeletedIndex() >= subDays.size) {//如果之前选择的下标超过了list长度，在修改后重置为第一个
                    setSeletion(0)
                }
            }
        } else {//不是当年当月，则不需要特殊处理
            // Otherwise the days run from 1 to getDaysInMonth(year, month).
            val monthDays = (1 until DateTools.instance.getDaysInMonth(year, month) + 1).toList()
            binding.firstWheel.run {
                setItems(monthDays.map {
                    "$it"
                })
                if (getSeletedIndex() >= monthDays.size) {
                    setSeletion(0)
                }
            }
        }
    }

    /**
     * refreshWheels runs after each wheel is set, so the next wheel's items match the new
     * selection before the next index is looked up.
     */
    fun restoreSelection(year: Int, month: Int, day: Int) {
        val yearIndex = indexOfYear(year)
        if (yearIndex >= 0) {
            binding.thirdWheel.run {
                setSeletion(yearIndex - 1)
            }
        }
        refreshWheels()
        val monthIndex = indexOfMonth(month)
        if (monthIndex >= 0) {
            binding.wheelTwo.run {
                setSeletion(monthIndex)
            }
        }
        refreshWheels()
        val dayIndex = indexOfDay(day)
        if (dayIndex >= 0) {
            binding.firstWheel.run {
                setSeletion(dayIndex - 1)
            }
        }
    }

    /**
     * Returns the index of the first label that parses to the day. If none matches, it returns the
     * last index, so a day past the end of a shorter list lands on the final day. It returns -1
     * only when the wheel has no items.
     */
    private fun indexOfDay(day: Int): Int {
        val items = binding.firstWheel.getItems() ?: return -1
        items.forEachIndexed { index, item ->
            val itemDay = item!!.toIntOrNull()
            if (itemDay != null && day == itemDay) {
                return index
            }
        }
        return items.size - 1
    }

    /**
     * Months are matched by position, so month m is index m - 1 when the list is long enough. If
     * not, the last index is used, so month 12 on a six-entry list gives 5.
     */
    private fun indexOfMonth(month: Int): Int {
        val items = binding.wheelTwo.getItems() ?: return -1
        items.forEachIndexed { index, item ->
            if (month == index + 1) {
                return index
            }
        }
        return items.size - 1
    }

    /**
     * Compares the digits of each label with the year. A year not in the list falls back to the
     * last index.
     */
    private fun indexOfYear(year: Int): Int {
        val items = binding.thirdWheel.getItems() ?: return -1
        items.forEachIndexed { index, item ->
            if (item!!.replace("[^0-9]".toRegex(), "") == year.toString()) {
                return index
            }
        }
        return items.size - 1
    }

    /**
     * Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 numbering that the wheels use.
     */
    private fun getCurrentMonth(): Int {
        return Calendar.getInstance().get(Calendar.MONTH) + 1
    }

    private fun getCurrentYear(): Int {
        return Calendar.getInstance().get(Calendar.YEAR)
    }

    private fun getCurrentDay(): Int {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun createBinding(): DialogChooseBirthdayBinding {
        return DialogChooseBirthdayBinding.inflate(layoutInflater)
    }

    override fun getDialogWidth(): Int {
        // The full screen width less 32 dp.
        return ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32F)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Receives the chosen date at midnight. Closing the dialog is left to the caller.
     */
    interface OnListener {
        fun onDateChosen(date: Date)
    }
}
