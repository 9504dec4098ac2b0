/*
 * Checks that a time-mode set saved by CustomSportActivity is uploaded, and that a later start-up,
 * told to pull, brings back the server's copy with the same uuid, counts, type, mode and time to
 * the second.
 */
package next.smart.aijump.records

import android.os.Looper
import com.dravitro.vision.detect.data.SportMode
import com.dravitro.vision.detect.data.SportType
import com.dravitro.vision.detect.data.bean.SportConfig
import com.dravitro.vision.detect.data.repository.db.AppRepository
import com.dravitro.vision.detect.util.DataStoreUtils
import java.time.Duration
import next.smart.aijump.AppTest
import next.smart.aijump.feature.page.CustomSportActivity
import next.smart.aijump.feature.page.StartAppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SportUploadTest : AppTest() {

    @Test
    fun savedRecordIsUploadedAndComesBackFromTheServer() {
        val start = signedIn()
        CustomSportActivity.start(start, SportConfig(SportType.HULA_LOPE, SportMode.TIME, 30, 0, 1, 0))
        val page = Robolectric.buildActivity(CustomSportActivity::class.java, nextStarted(CustomSportActivity::class.java)).setup()

        // the engine hands over the last set: 25 reps in 30 s; the upload runs while the page is still open
        page.get().saveAndFinish(SportMode.TIME, 25, 30, 30, 0, 0, false, 0, false, false)
        // The upload runs off the main looper, so the test polls every 20 ms of wall time for up
        // to 10 s. It does not fail on timeout; the single() call below shows whether a record was
        // saved.
        val end = System.currentTimeMillis() + 10_000
        while (unansweredCalls().isNotEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        // the page closes half a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(page.get().isFinishing)
        // The page is taken through the rest of its lifecycle before a new start page is built.
        page.pause().stop().destroy()
        val saved = AppRepository.sportRecordDao.getAll().single()

        // the next start-up pulls the user's records from user/getSport in place of the local ones
        DataStoreUtils.getDefault().applyBoolean("key_need_pull_data", true)
        Robolectric.buildActivity(StartAppActivity::class.java).setup()
        assertTrue(idleUntil { !DataStoreUtils.getDefault().getBoolean("key_need_pull_data", true) })
        val pulled = AppRepository.sportRecordDao.getAll().single()
        assertEquals(saved.uuid, pulled.uuid)
        assertEquals(listOf(25, 30, 30), listOf(pulled.count, pulled.duration, pulled.thisTargetNum))
        assertEquals(SportType.HULA_LOPE, pulled.sportType)
        assertEquals(SportMode.TIME, pulled.sportMode)
        // Only whole seconds are compared, so a difference in milliseconds alone is allowed:
        // 1700000000123 and 1700000000999 both give 1700000000.
        assertEquals(saved.date.time / 1000, pulled.date.time / 1000)
    }
}
