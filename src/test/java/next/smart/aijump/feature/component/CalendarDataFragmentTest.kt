/*
 * Checks the VIP calendar screen opened from the Data tab. Records from today, one month back and
 * six months back must show in the matching day cells of the duration, calories and counts
 * calendars. It then pages back month by month and checks, through the pager's swipe filter, how
 * far a drag may go each way.
 */
package next.smart.aijump.feature.component

import android.os.SystemClock
import android.view.MotionEvent
import com.dravitro.vision.detect.data.SportType
import com.ldf.calendar.component.CalendarViewAdapter
import com.ldf.calendar.view.CustomerMonthPager
import com.ldf.calendar.view.MonthPager
import java.util.Calendar
import next.smart.aijump.R
import next.smart.aijump.feature.page.CalendarDataActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class CalendarDataFragmentTest : DataScreenBase() {

    /** The value cell of a day of the month shown monthsBack months before this one. */
    private fun CustomerMonthPager.cell(monthsBack: Int, day: Int): String {
        // The adapter reuses three pages in turn, so a month's page sits at its index modulo 3.
        // The assert checks that this page holds the month asked for (Calendar.MONTH counts from
        // 0).
        val page = (adapter as CalendarViewAdapter).pagers[(MonthPager.CURRENT_DAY_INDEX - monthsBack) % 3]
        assertEquals(Calendar.getInstance().apply { add(Calendar.MONTH, -monthsBack) }.get(Calendar.MONTH) + 1,
            page.seedDate.month)
        val cells = page.children()
        // Leading cells of the previous month are skipped by counting from the cell labelled 1:
        // with three such cells, day 15 is at index 3 + 14 = 17.
        return cells[cells.indexOfFirst { it.text(R.id.g1) == "1" } + day - 1].text(R.id.f1)
    }

    /** Whether a drag by dx (positive: towards earlier months) may move the pager. */
    private fun CustomerMonthPager.allows(dx: Float): Boolean {
        val t = SystemClock.uptimeMillis()
        isSwipeAllowed(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 50f, 0))
        return isSwipeAllowed(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100f + dx, 50f, 0))
    }

    @Test
    fun vipCalendarShowsEachDaysDurationCaloriesAndCountsBackToSixMonths() {
        signIn(vip = true)
        val today = day(hour = 10)
        save(today, SportType.JUMP_ROPE, 40, 150)
        save(day(hour = 11), SportType.HULA_LOPE, 10, 30)
        val oneBack = day().apply { set(Calendar.DAY_OF_MONTH, 15); add(Calendar.MONTH, -1) }
        save(oneBack, SportType.JUMP_ROPE, 7, 45)
        val sixBack = day().apply { set(Calendar.DAY_OF_MONTH, 10); add(Calendar.MONTH, -6) }
        save(sixBack, SportType.JUMP_ROPE, 3, 120)

        val (main, data) = openDataTab()
        data.binding.firstImage.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CalendarDataActivity::class.java.name, intent.component!!.className)
        val calendar = Robolectric.buildActivity(CalendarDataActivity::class.java, intent).setup().get()
        // duration, calories and counts tabs
        val pagers = calendar.fragments.map { it.binding.calendarPager }
        val day = today.get(Calendar.DAY_OF_MONTH)
        // Today holds 150 s + 30 s, shown as 3 minutes, and 40 + 10 = 50 counts. The cells fill
        // only once the data arrives, so the looper runs until they match.
        idleUntil { pagers.map { it.cell(0, day) } == listOf("3分钟", "12千卡", "50") }
        assertEquals(listOf("3分钟", "12千卡", "50"), pagers.map { it.cell(0, day) })

        for (back in 0..6) {
            pagers.forEach { it.setCurrentItem(MonthPager.CURRENT_DAY_INDEX - back, false) }
            idleUntil(200) { false }
            // earlier months stay open from one to five months back within this year, January aside
            val seed = Calendar.getInstance().apply { add(Calendar.MONTH, -back) }
            // A drag to earlier months is open on the current month, and otherwise only under six
            // months back, within this year and not from January. In March, back 2 (January) and
            // back 3 (last December) are closed.
            val open = back == 0 || (back < 6 && seed.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && seed.get(Calendar.MONTH) != Calendar.JANUARY)
            assertEquals("back $back", open, pagers[0].allows(50f))
            assertEquals("back $back", back > 0, pagers[0].allows(-50f))
            when (back) {
                // The 45 s record shows as 1 minute.
                1 -> assertEquals(listOf("1分钟", "3千卡", "7"), pagers.map { it.cell(1, 15) })
                6 -> assertEquals(listOf("2分钟", "8千卡", "3"), pagers.map { it.cell(6, 10) })
            }
        }
        // Day 11 six months back has no record.
        assertEquals(listOf("0分钟", "0千卡", "0"), pagers.map { it.cell(6, 11) })
    }
}
