/*
 * Drives the today page of the data tab under Robolectric. The base class saves records and opens
 * the tab, and assertions read the RecyclerView rows and the view model's list once the looper has
 * idled until the rows exist. The first test checks per-sport totals and switching sport through
 * the bottom-sheet chooser. The second checks that a user without VIP sees the footer overlay,
 * cannot scroll the list by dragging, and is sent to the purchase page from the title.
 */
package next.smart.aijump.feature.component

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravitro.vision.detect.data.SportType
import next.smart.aijump.R
import next.smart.aijump.feature.page.PurchaseCenterActivity
import next.smart.aijump.feature.view.dialog.ChooseSportBottomDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A 1200dp-tall screen lays out all six rows at once, which the childCount wait in the first test
 * relies on; the second test overrides it with a shorter screen.
 */
@Config(qualifiers = "w400dp-h1200dp")
class HomeDataTodayFragmentTest : DataScreenBase() {

    @Test
    fun todayListsTodaysRecordsOfTheChosenSportAndTheChooserSwitchesIt() {
        signIn(vip = false)
        // Today gets two jump rope records, at 9:00 and 10:00, and one hula hoop record at 11:00;
        // the save with day(-1) falls on the day before and must not count anywhere below.
        save(day(hour = 9), SportType.JUMP_ROPE, 100, 120)
        save(day(hour = 10), SportType.JUMP_ROPE, 50, 60)
        save(day(hour = 11), SportType.HULA_LOPE, 30, 180)
        save(day(-1), SportType.JUMP_ROPE, 1000, 600)
        val (_, data) = openDataTab()
        val today = data.child<HomeDataTodayFragment>()
        val list = today.binding.recyclerView
        idleUntil { list.childCount == 6 }

        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        // all of today's sports, then the chosen one (jump rope), the title, one row per record
        assertEquals(listOf("180", "6", "24.0"), listOf(R.id.e1, R.id.D1, R.id.c1).map { row(0).text(it) })
        assertEquals(listOf("Jump rope", "150", "3", "12.0"),
            listOf(R.id.z1, R.id.e1, R.id.D1, R.id.c1).map { row(1).text(it) })
        // the chosen sport's target time is the sum of its records' targets (60 s each)
        assertEquals(120, today.viewModel.sportDataList.value!![1].data.tarTimeCostSec)
        assertEquals("Today's records", ((row(2) as ViewGroup).getChildAt(0) as TextView).text.toString())
        // Records are listed newest first: hula hoop at 11:00 is row 3 and the 9:00 jump rope
        // record is row 5, and 03:00 and 02:00 are their 180 s and 120 s.
        assertEquals(listOf("Hula hoop", "30", "11:00", "03:00"),
            listOf(R.id.z1, R.id.e1, R.id.F1, R.id.E1).map { row(3).text(it) })
        assertEquals(listOf("Jump rope", "100", "09:00", "02:00"),
            listOf(R.id.z1, R.id.e1, R.id.F1, R.id.E1).map { row(5).text(it) })

        // Picking hula hoop takes two clicks in the chooser, the option and then secondIcon; the
        // wait then holds until row 1 is rebuilt with the new sport.
        row(1).findViewById<View>(R.id.a0).performClick()
        val chooser = ShadowDialog.getLatestDialog() as ChooseSportBottomDialog
        chooser.binding.optionOne.performClick()
        chooser.binding.secondIcon.performClick()
        idleUntil { list.findViewHolderForAdapterPosition(1)?.itemView?.text(R.id.z1) == "Hula hoop" }
        assertEquals(listOf("Hula hoop", "30", "3", "12.0"),
            listOf(R.id.z1, R.id.e1, R.id.D1, R.id.c1).map { row(1).text(it) })
        // Switching sport changes only row 1: the list still holds the summary, the chosen sport,
        // the title and all three of today's records.
        assertEquals(6, list.adapter!!.itemCount)
    }

    @Test
    @Config(qualifiers = "w400dp-h600dp")
    fun notVipSeesTheOverlayCannotScrollAndTheTitleOpensPurchase() {
        signIn(vip = false)
        // Twelve records plus the three header rows give the 15 items waited for below, more than
        // the 600dp screen can show.
        repeat(12) { save(day(hour = 8), SportType.JUMP_ROPE, 10 + it, 60) }
        val (main, data) = openDataTab()
        val today = data.child<HomeDataTodayFragment>()
        val list = today.binding.recyclerView
        idleUntil { list.adapter!!.itemCount == 15 && list.childCount > 0 }

        assertEquals(View.VISIBLE, today.binding.footerLayout.visibility)
        // The list has more content below, so a zero offset after the drag can only come from the
        // scroll being blocked.
        assertTrue(list.canScrollVertically(1))
        val t = SystemClock.uptimeMillis()
        // Sends a drag from y 500 up to 20 in 20 px steps, with event times rising to 500 ms, as a
        // finger swipe would.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 500f, 0))
        for (y in 480 downTo 20 step 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500 - y, MotionEvent.ACTION_MOVE, 100f, y.toFloat(), 0))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100f, 20f, 0))
        // The condition never holds, so this waits out the 500 ms and lets any fling from the drag
        // settle before the offset is read.
        idleUntil(500) { false }
        assertEquals(0, list.computeVerticalScrollOffset())

        today.binding.titleText.performClick()
        assertEquals(PurchaseCenterActivity::class.java.name,
            shadowOf(main).nextStartedActivity.component!!.className)
    }
}
