/*
 * Checks the launch screen end to end against the test server: the first-run privacy dialog, what
 * agreeing or refusing stores, what a later launch skips and pulls, and the retry dialog shown
 * while the server is down. launch() goes through the package's launcher intent, so every test
 * also confirms that StartAppActivity is the launch activity. Results are read from DataTools,
 * DataStoreUtils, the local record database, server.events and the next started activity.
 */
package next.smart.aijump.feature.page

import android.app.Activity
import android.app.Dialog
import android.os.Process
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.dravitro.vision.detect.data.SportMode
import com.dravitro.vision.detect.data.SportType
import com.dravitro.vision.detect.data.bean.SportRecord
import com.dravitro.vision.detect.data.repository.db.AppRepository
import com.dravitro.vision.detect.util.DataStoreUtils
import com.google.gson.Gson
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.runBlocking
import next.smart.aijump.AppTest
import next.smart.aijump.R
import next.smart.aijump.feature.view.dialog.ConfirmationDialog
import next.smart.aijump.http.api.AppApiService
import next.smart.aijump.http.bean.ApiReqSaveSportData2
import next.smart.aijump.http.client.HttpClientManager
import next.smart.aijump.tools.DataTools
import next.smart.aijump.views.dialog.AgreementDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess

class StartAppActivityTest : AppTest() {

    private fun launch(): ActivityController<StartAppActivity> {
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent comes from the manifest; !! fails the test if the package declares
        // none.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(StartAppActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(StartAppActivity::class.java, intent).setup()
    }

    private fun agreementDialog(): Dialog {
        // The dialog appears asynchronously, so the test waits for it to be the latest dialog and
        // then requires it to be showing.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is AgreementDialog })
        return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    }

    private fun nextScreen(activity: Activity) =
        if (idleUntil { shadowOf(activity).peekNextStartedActivity() != null }) shadowOf(activity).nextStartedActivity else null

    private fun firstRunAgreed(): StartAppActivity {
        val activity = launch().get()
        // R.id.t1 is the agree button; R.id.v1 in the refusal test is the disagree button.
        agreementDialog().findViewById<TextView>(R.id.t1).performClick()
        assertNotNull(nextScreen(activity))
        return activity
    }

    @Test
    fun firstRunAgreeFetchesTokenConfigAndUserInfoThenLeaves() {
        val activity = firstRunAgreed()

        assertTrue(DataTools.isPrivacyAgreed())
        assertTrue(activity.isFinishing)
        // The stored app token comes back with token type "Bearer".
        assertEquals("Bearer", DataTools.getAppToken()!!.tokenType)
        assertEquals(1, DataTools.getAppConf()!!.payShowPageSate)
        val user = DataTools.getUserInfo()!!
        assertTrue(user.id > 0 && user.name.isNotEmpty())
        // A first launch reports the new user, then the daily open.
        assertEquals(2, server.events.size)
        assertTrue(server.events[0].contains("\"event_id\":\"1001001\""))
        assertTrue(server.events[1].contains("\"event_id\":\"1001002\""))
    }

    @Test
    fun disagreeClosesTheAppAndStoresNoConsent() {
        val activity = launch().get()
        agreementDialog().findViewById<TextView>(R.id.v1).performClick()

        assertTrue(activity.isFinishing)
        // Disagreeing kills the app's own process as well as finishing the activity.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertFalse(DataTools.isPrivacyAgreed())
        // Nothing reaches the token store without consent.
        assertNull(DataTools.getAppToken())
    }

    @Test
    fun laterStartSkipsTheDialogAndPullsRecordsWhenAsked() {
        firstRunAgreed()
        // Makes the user VIP on the server so the second launch's user fetch returns isVip 1.
        server.makeVip(DataTools.getUserInfo()!!.id)
        // A record this user saved before (as the workout uploads it), and the pull the login asks for.
        val record = SportRecord(Date(), SportMode.COUNT, SportType.JUMP_ROPE, 42, 60, 0, 50, 0, UUID.randomUUID())
        // Uploads through the API service, with a day stamp (yyyyMMdd) and a second stamp
        // (yyyyMMddHHmmss) built from the record's own date, so the server holds the record to be
        // pulled.
        runBlocking {
            HttpClientManager.createService(AppApiService::class.java)
                .saveSportData(ApiReqSaveSportData2(Gson().toJson(record),
                    TimeUtils.date2String(record.date, "yyyyMMdd").toLong(),
                    TimeUtils.date2String(record.date, "yyyyMMddHHmmss").toLong()))
        }
        // This flag asks the next start-up to pull records; the test expects it to be cleared
        // afterwards.
        DataStoreUtils.getDefault().applyBoolean("key_need_pull_data", true)

        val second = launch().get()
        val next = nextScreen(second)

        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // Only one agreement dialog was shown across both launches, so the second launch skipped
        // it.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is AgreementDialog })
        assertEquals(1, DataTools.getUserInfo()!!.isVip)
        // The pulled record is now in the local database with its count of 42.
        assertEquals(listOf(42), AppRepository.sportRecordDao.getAll().map { it.count })
        // The read defaults to true, so only a stored false passes this check.
        assertFalse(DataStoreUtils.getDefault().getBoolean("key_need_pull_data", true))
        // Only the first launch reported a new user.
        assertEquals(1, server.events.count { it.contains("\"event_id\":\"1001001\"") })
    }

    @Test
    fun serverDownShowsExitOrRetryAndRetrySucceedsOnceItRuns() {
        // The server is stopped before launch, so the start-up requests fail after the user
        // agrees.
        server.stop()
        val activity = try {
            launch().get().also {
                agreementDialog().findViewById<TextView>(R.id.t1).performClick()
                assertTrue(idleUntil { ShadowDialog.getLatestDialog() is ConfirmationDialog })
            }
        } finally {
            // finally restarts the server even if an assertion above fails, so later steps and
            // tests have it running; the retry below needs it.
            server.restart()
        }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.a0), dialog.findViewById<TextView>(R.id.w1).text)
        assertEquals(activity.getString(R.string.E), dialog.findViewById<TextView>(R.id.j).text)
        // No token is stored while the server is down.
        assertNull(DataTools.getAppToken())

        // R.id.i is the retry action; with the server back, start-up completes and leaves.
        dialog.findViewById<TextView>(R.id.i).performClick()

        assertFalse(dialog.isShowing)
        assertNotNull(nextScreen(activity))
        assertNotNull(DataTools.getUserInfo())
    }
}
