/*
 * Checks the Data tab's week and month views. For a user without VIP, each of the three tabs leads
 * to the purchase screen. For a VIP, the totals and per-day charts are compared with sums computed
 * here from the same saved records, so the expected numbers follow today's date.
 */
package next.smart.aijump.feature.component

import android.view.View
import com.dravitro.vision.detect.data.SportType
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import java.util.Calendar
import next.smart.aijump.feature.page.PurchaseCenterActivity
import next.smart.aijump.feature.view.dialog.ChooseSportBottomDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class HomeDataFragmentTest : DataScreenBase() {

    @Test
    fun notVipWeekMonthAndCalendarOpenThePurchaseScreen() {
        signIn(vip = false)
        val (main, data) = openDataTab()
        assertEquals(View.VISIBLE, data.binding.secondImage.visibility)
        for (tab in listOf(data.binding.valueText, data.binding.titleText, data.binding.firstImage)) {
            tab.performClick()
            // nextStartedActivity removes the intent it returns, so each tap is checked against
            // its own start.
            assertEquals(PurchaseCenterActivity::class.java.name,
                shadowOf(main).nextStartedActivity.component!!.className)
        }
        idleUntil(300) { false }
        // The week and month fragments must still be hidden after the taps.
        assertTrue(data.child<HomeDataWeeklyFragment>().isHidden && data.child<HomeDataMonthlyFragment>().isHidden)
    }

    private class Rec(val at: Calendar, val type: SportType, val count: Int, val seconds: Int)

    /**
     * Works on a clone, so the receiver stays unchanged. Months are added before days, then
     * milliseconds, so plus(7, ms = -1) is the last millisecond of the week.
     */
    private fun Calendar.plus(days: Int = 0, months: Int = 0, ms: Int = 0) = (clone() as Calendar).apply {
        add(Calendar.MONTH, months); add(Calendar.DAY_OF_MONTH, days); add(Calendar.MILLISECOND, ms)
    }

    private fun LineChart.ys() = (data.getDataSetByIndex(0) as LineDataSet).values.map { it.y }

    /** The records of [type] (all sports when null) from start (inclusive) to end (exclusive): their count and minutes. */
    private fun List<Rec>.sum(start: Calendar, end: Calendar, type: SportType? = null) =
        filter { (type == null || it.type == type) && !it.at.before(start) && it.at.before(end) }
            .let { r -> r.sumOf { it.count } to r.sumOf { it.seconds } / 60 }

    @Test
    fun vipWeekAndMonthShowTheOverviewOfAllSportsAndTheChosenSportPerDay() {
        signIn(vip = true)
        // SUNDAY is 1, so the shift goes back to this week's Sunday at midnight: on a Wednesday
        // (4) it adds -3 days.
        val weekStart = day(hour = 0).apply { add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - get(Calendar.DAY_OF_WEEK)) }
        val monthStart = day(hour = 0).apply { set(Calendar.DAY_OF_MONTH, 1) }
        // the edges of this week and month, and the moments just outside them
        val records = listOf(
            Rec(weekStart, SportType.JUMP_ROPE, 1, 60), Rec(weekStart.plus(7, ms = -1), SportType.JUMP_ROPE, 2, 120),
            Rec(day(hour = 12), SportType.JUMP_ROPE, 4, 60), Rec(day(hour = 13), SportType.HULA_LOPE, 8, 60),
            Rec(weekStart.plus(ms = -1), SportType.JUMP_ROPE, 16, 60), Rec(weekStart.plus(7), SportType.JUMP_ROPE, 32, 60),
            Rec(monthStart, SportType.JUMP_ROPE, 64, 60), Rec(monthStart.plus(months = 1, ms = -1), SportType.JUMP_ROPE, 128, 180),
            Rec(monthStart.plus(ms = -1), SportType.JUMP_ROPE, 256, 60), Rec(monthStart.plus(months = 1), SportType.JUMP_ROPE, 512, 60))
        // Counts are powers of two, so any total shows which records it took in. Each week and
        // month edge has one record just inside and one just outside.
        records.forEach { save(it.at, it.type, it.count, it.seconds) }
        val (_, data) = openDataTab()
        assertEquals(View.GONE, data.child<HomeDataTodayFragment>().binding.footerLayout.visibility)

        data.binding.valueText.performClick()
        val week = data.child<HomeDataWeeklyFragment>().binding
        // If no month edge falls in this week, the week takes 1 + 2 + 4 + 8 = 15 counts and 300 s,
        // which sum turns into 5 whole minutes.
        val (weekCount, weekMinutes) = records.sum(weekStart, weekStart.plus(7))
        idleUntil { "${week.statText3.text}" == "$weekCount" && week.chartSecond.data != null }
        assertEquals(listOf("Jump rope", "$weekCount", "$weekMinutes"),
            listOf(week.statText1.text, week.statText3.text, week.statText4.text).map { "$it" })
        val (ropeCount, ropeMinutes) = records.sum(weekStart, weekStart.plus(7), SportType.JUMP_ROPE)
        // The chart has one point per day of the week and holds jump rope only, while the totals
        // above cover all sports.
        assertEquals(7, week.chartSecond.ys().size)
        assertEquals(ropeCount.toFloat(), week.chartSecond.ys().sum(), 0f)
        assertEquals(ropeMinutes.toFloat(), week.chartThird.ys().sum(), 0.01f)

        week.chartsLayout.performClick()
        val chooser = ShadowDialog.getLatestDialog() as ChooseSportBottomDialog
        chooser.binding.optionOne.performClick()
        chooser.binding.secondIcon.performClick()
        // After the dialog choice, the chart must sum to 8, the count of the only hula-hoop record
        // (today at 13:00).
        idleUntil { week.chartSecond.ys().sum() == 8f }
        assertEquals("Hula hoop 8.0", "${week.statText1.text} ${week.chartSecond.ys().sum()}")

        data.binding.titleText.performClick()
        val month = data.child<HomeDataMonthlyFragment>().binding
        // The month takes 64 and 128, leaves out 256 and 512, and adds whichever week records fall
        // in this month.
        val (monthCount, monthMinutes) = records.sum(monthStart, monthStart.plus(months = 1))
        idleUntil { "${month.statText3.text}" == "$monthCount" && month.chartSecond.data != null }
        assertEquals(listOf("$monthCount", "$monthMinutes"), listOf(month.statText3.text, month.statText4.text).map { "$it" })
        val (ropeMonthCount, ropeMonthMinutes) = records.sum(monthStart, monthStart.plus(months = 1), SportType.JUMP_ROPE)
        // The chart has one point per day of this month. The month charts are still expected to
        // show jump rope, even though the week view was switched to hula hoop.
        assertEquals(monthStart.getActualMaximum(Calendar.DAY_OF_MONTH), month.chartSecond.ys().size)
        assertEquals(ropeMonthCount.toFloat(), month.chartSecond.ys().sum(), 0f)
        assertEquals(ropeMonthMinutes.toFloat(), month.chartThird.ys().sum(), 0.01f)
    }
}
