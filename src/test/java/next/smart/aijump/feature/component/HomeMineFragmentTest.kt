/*
 * Tests the mine tab of MainActivity against the app's test server. openMine starts the app signed
 * out, switches to the third panel, and waits for a name in the header and for the user info
 * replies before any view is read. The first test follows the header from signed out through a
 * phone sign-in, which pulls the server's record into the local database, and then through logout,
 * which clears the phone, the account and the records. The second test checks each menu row:
 * purchase, VIP expiry, web pages, a stored toggle and cache clearing.
 */
package next.smart.aijump.feature.component

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.dravitro.vision.detect.data.SportMode
import com.dravitro.vision.detect.data.SportType
import com.dravitro.vision.detect.data.bean.SportRecord
import com.google.gson.Gson
import java.io.File
import java.util.Date
import java.util.UUID
import next.smart.aijump.AppTest
import next.smart.aijump.R
import next.smart.aijump.feature.page.LoginActivity
import next.smart.aijump.feature.page.MainActivity
import next.smart.aijump.feature.page.PurchaseCenterActivity
import next.smart.aijump.feature.page.UserProfileActivity
import next.smart.aijump.feature.page.WebViewActivity
import next.smart.aijump.feature.page.signInByPhone
import next.smart.aijump.feature.page.startAppSignedOut
import next.smart.aijump.feature.page.localRecords
import next.smart.aijump.tools.DataTools
import next.smart.aijump.tools.DateTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class HomeMineFragmentTest : AppTest() {

    private fun openMine(): Pair<ActivityController<MainActivity>, HomeMineFragment> {
        // The intent is the one start-up hands to MainActivity, so the screen opens as it would
        // after a real launch.
        val main = Robolectric.buildActivity(MainActivity::class.java, startAppSignedOut()).setup()
        main.get().binding.thirdPanel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val mine = main.get().supportFragmentManager.fragments.filterIsInstance<HomeMineFragment>().single()
        // A non-empty name shows that the fragment has had its first user info; assertTrue fails
        // the test if the wait runs out.
        assertTrue(idleUntil { mine.binding.textView4.text.isNotEmpty() })
        awaitUserInfoAnswers()
        return main to mine
    }

    /**
     * Opening the tab starts several user/info refreshes (MainActivity and this fragment); the app keeps the last answer
     * to arrive. Waits until none the app has sent is unanswered, then runs what their answers posted to the main thread.
     */
    private fun awaitUserInfoAnswers() {
        assertTrue(idleUntil { unansweredCalls("/user/info").isEmpty() })
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun confirmDialog() {
        // Serves both the logout and the clear-cache dialogs: it clicks in whichever dialog opened
        // last.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.j).performClick()
    }

    /**
     * Takes the next start off the shadow's queue, so each call sees a new start rather than an
     * earlier one.
     */
    private fun started(main: ActivityController<MainActivity>) =
        shadowOf(main.get()).nextStartedActivity

    @Test
    fun headerLeadsToLoginThenShowsAccountAndLogoutClearsIt() {
        val phone = "13900139000"
        val (main, mine) = openMine()
        val b = mine.binding
        // Signed out, textView2 is shown, while linearLayout1 and menuItem5, the row that logs out
        // later in this test, are hidden.
        assertEquals(View.VISIBLE, b.textView2.visibility)
        assertEquals(View.GONE, b.linearLayout1.visibility)
        assertEquals(View.GONE, b.menuItem5.visibility)
        b.linearFooter.performClick()
        assertEquals(LoginActivity::class.java.name, started(main).component!!.className)

        // The record exists only on the server under this phone, keyed by its day as yyyyMMdd and
        // its time as yyyyMMddHHmmss, both read as numbers; the sign-in must pull it down.
        val record = SportRecord(Date(), SportMode.TIME, SportType.HULA_LOPE, 80, 60, 0, 0, 60, UUID.randomUUID())
        server.addSport(phone, Gson().toJson(record), TimeUtils.date2String(record.date, "yyyyMMdd").toLong(),
            TimeUtils.date2String(record.date, "yyyyMMddHHmmss").toLong())
        signInByPhone(phone)
        // Pausing and resuming makes the screens fetch user info again, which brings in the new
        // phone and name.
        main.pause().resume()
        assertTrue(idleUntil { DataTools.getUserInfo()?.ph == phone && b.textView4.text == DataTools.getUserInfo()!!.name })
        assertEquals(main.get().getString(R.string.user_id_format, DataTools.getUserInfo()!!.id.toString()), b.textView3.text)
        assertEquals(View.VISIBLE, b.linearLayout1.visibility)
        assertEquals(View.GONE, b.textView2.visibility)
        // The one record in the local database is the server record that the sign-in pulled.
        assertEquals(1, localRecords().size)
        b.linearFooter.performClick()
        assertEquals(UserProfileActivity::class.java.name, started(main).component!!.className)

        // menuItem5 logs out once the dialog is confirmed: the user info object stays but loses
        // its phone, the header falls back to the signed-out layout, and the local records go with
        // the account.
        b.menuItem5.performClick()
        confirmDialog()
        assertTrue(idleUntil { b.textView2.visibility == View.VISIBLE })
        assertEquals(View.GONE, b.menuItem5.visibility)
        assertFalse(DataTools.isPhoneSignIn())
        assertNull(DataTools.getThirdAuthAccount())
        assertNull(DataTools.getUserInfo()!!.ph)
        assertEquals(DataTools.getUserInfo()!!.name, b.textView4.text)
        assertTrue(localRecords().isEmpty())
    }

    @Test
    fun menuRowsDoWhatTheySay() {
        val (main, mine) = openMine()
        val b = mine.binding
        // The signed-out user is not VIP, so menuItem2 offers purchase and menuItem6 is hidden.
        assertEquals("Version 1.0.0", b.textView1.text.toString())
        assertEquals(View.VISIBLE, b.menuItem2.visibility)
        assertEquals(View.GONE, b.menuItem6.visibility)
        b.menuItem2.performClick()
        assertEquals(PurchaseCenterActivity::class.java.name, started(main).component!!.className)

        // After the server marks the user VIP, a resume refreshes user info and the rows swap;
        // textView5 shows the expiry time etm formatted as yyyy/MM/dd.
        server.makeVip(DataTools.getUserInfo()!!.id)
        main.pause().resume()
        assertTrue(idleUntil { b.menuItem6.visibility == View.VISIBLE })
        assertEquals(View.GONE, b.menuItem2.visibility)
        val etm = DataTools.getUserInfo()!!.etm
        assertEquals(main.get().getString(R.string.vip_expire_format, DateTools.formatMillis(etm, "yyyy/MM/dd")), b.textView5.text)

        // Each row must open WebViewActivity with a URL that contains its page.
        for ((row, page) in listOf(b.menuItem4 to "yzf.qq.com", b.menuItem7 to "privacy.html", b.menuItem8 to "UserProtocol.html")) {
            row.performClick()
            val web = started(main)
            assertEquals(WebViewActivity::class.java.name, web.component!!.className)
            assertTrue(web.getStringExtra("extra_web_url")!!.contains(page))
        }

        // menuItem1 flips the selection of iconImage. A fresh MainActivity built afterwards shows
        // the same state, so the choice is stored and not only held by the view.
        val on = !b.iconImage.isSelected
        b.menuItem1.performClick()
        assertEquals(on, b.iconImage.isSelected)
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        again.binding.thirdPanel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val mine2 = again.supportFragmentManager.fragments.filterIsInstance<HomeMineFragment>().single()
        assertEquals(on, mine2.binding.iconImage.isSelected)

        // A file in the cache directory proves the clear: it must be gone after the confirm, and
        // the latest toast must not be the failure text.
        val junk = File(main.get().cacheDir, "junk").apply { writeText("x") }
        b.menuItem3.performClick()
        assertEquals(main.get().getString(R.string.clear_cache_confirm),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.w1).text.toString())
        confirmDialog()
        assertTrue(idleUntil { !junk.exists() })
        // Runs anything the clearing posted back to the main thread, such as its toast, before
        // that toast is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals(main.get().getString(R.string.clear_cache_failed), ShadowToast.getTextOfLatestToast())
    }
}
