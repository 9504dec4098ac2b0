/*
 * Draws one day cell for the com.ldf calendar, with the day number in one text view and one daily
 * metric in another. On each refresh, bindDay formats the cell's date, looks it up in one of the
 * DataStoreManager per-day maps chosen by type, and writes the result as text. It then colours and
 * backgrounds the cell according to whether the day is in an adjacent month, the current month or
 * selected. copy builds a new cell with the same type and layout, so every copy shows the same
 * metric.
 */
package next.smart.aijump.feature.view.calendar

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.ldf.calendar.component.State
import com.ldf.calendar.interf.IDayRenderer
import com.ldf.calendar.model.CalendarDate
import com.ldf.calendar.view.Day
import com.ldf.calendar.view.DayView

import java.util.Calendar

import next.smart.aijump.R
import next.smart.aijump.extension.calTotalCost
import next.smart.aijump.extension.secondsToMinutes
import next.smart.aijump.tools.DataStoreManager
import next.smart.aijump.tools.DateTools

/**
 * type picks the metric: 1 shows duration, 2 shows total calories, and any other value shows the
 * count.
 */
class CustomDayView(context: Context, val type: Int, layoutResource: Int) :
    DayView(context, layoutResource) {

    private val tagName: String = CustomDayView::class.java.simpleName
    private val calendar: Calendar = Calendar.getInstance()
    private lateinit var dateTv: TextView
    private lateinit var dataTv: TextView

    /**
     * Inflates the layout into this view, then finds g1, which holds the day number, and f1, which
     * holds the metric.
     */
    init {
        View.inflate(context, layoutResource, this)
        dateTv = findViewById(R.id.g1)
        dataTv = findViewById(R.id.f1)
    }

    override fun copy(): IDayRenderer {
        return CustomDayView(context, type, layoutResource)
    }

    /**
     * bindDay runs before the base refresh, so this cell's text and colours are set before the
     * base class does its own work.
     */
    override fun refreshContent() {
        bindDay(day)
        super.refreshContent()
    }

    /**
     * A date with no records becomes an empty list, so calTotalCost still gets a list and the text
     * keeps its 千卡 suffix.
     */
    private fun getCalorieText(calendarDate: CalendarDate): CharSequence {
        val calData = DataStoreManager.getRecordsByDay().get(
            DateTools.instance.formatDate(
                calendarDate.year,
                calendarDate.month,
                calendarDate.day
            )
        ) ?: listOf()
        return "${calData.calTotalCost()}千卡"
    }

    private fun getCountText(calendarDate: CalendarDate): CharSequence {
        val dateStr = DateTools.instance.formatDate(
            calendarDate.year,
            calendarDate.month,
            calendarDate.day
        )
        val count = DataStoreManager.getCountByDay().get(dateStr)
        return "${count ?: 0}"
    }

    /**
     * A date missing from the map counts as 0 seconds. Any value from 1 to 59 is shown as one
     * minute, so 30 seconds reads "1分钟" rather than 0. A value of 0 or below reads "0分钟", and only
     * 60 or more goes through secondsToMinutes.
     */
    private fun getDurationText(calendarDate: CalendarDate): CharSequence {
        val second = DataStoreManager.getDurationByDay().get(
            DateTools.instance.formatDate(
                calendarDate.year,
                calendarDate.month,
                calendarDate.day
            )
        ) ?: 0
        return if (second in 1..59) {//1-59秒，一律按1分钟计算
            "1分钟"
        } else if (second <= 0) {
            "0分钟"
        } else {
            "${second.secondsToMinutes()}分钟"//秒转分钟
        }
    }

    /**
     * If the day has no date, nothing is changed. The metric text is set before the state styling
     * because days from the previous or next month clear that text again afterwards.
     */
    private fun bindDay(day: Day) {
        val calendarDate = day.date
        val state = day.state
        if (calendarDate != null) {
            dateTv.text = calendarDate.day.toString()
            //设置日历数据显示
            dataTv.text = when (type) {
                1 -> getDurationText(calendarDate)//时长
                2 -> getCalorieText(calendarDate)//总卡路里
                else -> getCountText(calendarDate)//次数
            }
            // A state not listed here leaves the colours and background unchanged.
            when (state) {
                State.PAST_MONTH, State.NEXT_MONTH -> {
                    dateTv.setTextColor(Color.parseColor("#C7D0D1"))
                    dateTv.background = null
                    dataTv.setTextColor(Color.parseColor("#AC9DD1"))
                    dataTv.text = ""
                }

                State.CURRENT_MONTH -> {
                    dateTv.setTextColor(Color.parseColor("#222C2D"))
                    dateTv.background = resources.getDrawable(R.drawable.b)
                    dataTv.setTextColor(Color.parseColor("#AC9DD1"))
                }

                State.SELECT -> {
                    dateTv.setTextColor(Color.parseColor("#8755FF"))
                    dateTv.setTextColor(Color.WHITE)
                    dateTv.background = resources.getDrawable(R.drawable.c)
                    dataTv.setTextColor(Color.parseColor("#8755FF"))
                }
            }

            if (state == State.CURRENT_MONTH) {
            } else {
            }
        }
    }
}
