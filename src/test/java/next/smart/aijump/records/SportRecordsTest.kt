/*
 * Provides shared helpers for the record tests and checks that a counted jump-rope workout is
 * stored and read back. The workout runs through CustomSportActivity on pose frames from a
 * resource file named by a system property. signedIn accepts the agreement on the start page and
 * waits for user info. nextStarted walks the application's queue of started activities. After the
 * repository is initialised again, today's rows, the week map, the calendar count map and the DAO
 * query by mode must all report the same count of 3.
 */
package next.smart.aijump.records

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.dravitro.vision.detect.data.SportMode
import com.dravitro.vision.detect.data.SportType
import com.dravitro.vision.detect.data.bean.SportConfig
import com.dravitro.vision.detect.data.bean.SportRecord
import com.dravitro.vision.detect.data.repository.db.AppRepository
import com.dravitro.vision.detect.launch.LaunchManager
import com.dravitro.vision.detect.ui.activity.SportStatisticsActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import next.smart.aijump.AppTest
import next.smart.aijump.R
import next.smart.aijump.bean.SportDataMode
import next.smart.aijump.bean.TimeRangeMode
import next.smart.aijump.feature.page.CustomSportActivity
import next.smart.aijump.feature.page.StartAppActivity
import next.smart.aijump.feature.vm.CalendarViewModel
import next.smart.aijump.feature.vm.CommonViewModel
import next.smart.aijump.tools.DataTools
import next.smart.aijump.views.dialog.AgreementDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Start-up as a new user after the agreement: device token, config and user info from the server.
 * Returns the start page, a context to start other pages from.
 */
internal fun AppTest.signedIn(): Activity {
    val start = Robolectric.buildActivity(StartAppActivity::class.java).setup().get()
    assertTrue(idleUntil { ShadowDialog.getLatestDialog() is AgreementDialog })
    // Clicking t1 in the agreement dialog lets start-up go on to fetch the user info awaited next.
    ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.t1).performClick()
    assertTrue(idleUntil { DataTools.getUserInfo() != null })
    return start
}

/** The next page the app started of class [page], passing over the others; null if none. */
internal fun nextStarted(page: Class<*>): Intent? {
    val app = RuntimeEnvironment.getApplication()
    while (true) {
        // Robolectric removes each intent it returns from the queue, so skipped intents are gone
        // for later calls, and an empty queue gives null.
        val next = shadowOf(app).nextStartedActivity ?: return null
        // Matching is by class name, so an intent without a component is skipped.
        if (next.component?.className == page.name) return next
    }
}

class SportRecordsTest : AppTest() {

    @Test
    fun workoutRecordIsReadBackAfterRestart() {
        val app = RuntimeEnvironment.getApplication()
        val start = signedIn()
        // the camera stand-in shows a person skipping 3 times
        System.setProperty("aijump.poseFrames", File(javaClass.getResource("/poses/jump_rope.txt")!!.toURI()).path)
        try {
            CustomSportActivity.start(start, SportConfig(SportType.JUMP_ROPE, SportMode.COUNT, 0, 3, 1, 0))
            Robolectric.buildActivity(CustomSportActivity::class.java, nextStarted(CustomSportActivity::class.java)).setup()
            var stats: Intent? = null
            // The limit is 60 s because the page has to work through the frames. Each try takes
            // intents off the queue until the statistics page appears.
            assertTrue(idleUntil(60_000) {
                stats = nextStarted(SportStatisticsActivity::class.java)
                stats != null
            })
            assertEquals(3, stats!!.getIntExtra("skippingNum", 0))
        } finally {
            System.clearProperty("aijump.poseFrames")
        }
        // The record is written in the background, so the test waits for the DAO to return at
        // least one row.
        assertTrue(idleUntil { AppRepository.sportRecordDao.getAll().isNotEmpty() })

        // the app restarts: a new database object over the same file
        LaunchManager.INSTANCE.initialize(app)
        // Today's key uses the yyyy-MM-dd form that both the week map and the calendar map use as
        // keys.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

        val todayVm = CommonViewModel()
        todayVm.loadSportData(SportDataMode.JUMP_ROPE)
        assertTrue(idleUntil { todayVm.sportDataList.value != null })
        val rows = todayVm.sportDataList.value!!
        // Rows typed 1004 give one count per record, here the single 3, while exactly one row
        // typed 1002 must exist and also hold 3.
        assertEquals(listOf(3), rows.filter { it.type == 1004 }.map { it.data.count })
        assertEquals(3, rows.single { it.type == 1002 }.data.count)

        val weekVm = CommonViewModel()
        weekVm.loadSportDataMapByTime(SportDataMode.JUMP_ROPE, TimeRangeMode.THIS_WEEK)
        assertTrue(idleUntil { weekVm.sportDataMap.value != null })
        assertEquals(3, weekVm.sportDataMap.value!![today]!!.count)

        val calendarVm = CalendarViewModel()
        calendarVm.loadCountDataMap()
        assertTrue(idleUntil { calendarVm.countLiveData.value != null })
        assertEquals(mapOf(today to 3), calendarVm.countLiveData.value)

        // the mode is kept as it was set
        val counted: List<SportRecord> = AppRepository.sportRecordDao.getSportRecordByMode(SportMode.COUNT)
        assertEquals(listOf(3), counted.map { it.count })
        assertEquals(0, AppRepository.sportRecordDao.getSportRecordByMode(SportMode.TIME).size)
    }
}
