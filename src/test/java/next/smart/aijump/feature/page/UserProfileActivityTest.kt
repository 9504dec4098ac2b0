/*
 * Robolectric tests of the user profile screen. The first signs in by phone, then changes the
 * name, birthday and avatar through the screen's dialogs and the picker result, checking both the
 * shown text and what DataTools stores. The second resets the server before opening the screen and
 * checks that the screen stays usable after a failed fetch. Each step waits through idleUntil for
 * the asynchronous work to finish, and for the loading flag to drop, before the next click, so
 * each dialog opens on the state the previous step saved.
 */
package next.smart.aijump.feature.page

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.Calendar
import next.smart.aijump.AppTest
import next.smart.aijump.R
import next.smart.aijump.feature.view.WheelView
import next.smart.aijump.tools.DataTools
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class UserProfileActivityTest : AppTest() {

    /** A user's scroll of the wheel to the real item at index, let go so the wheel settles. */
    private fun WheelView.pick(index: Int) {
        // The first idle lets the dialog's wheels lay out, so the row height read below is not
        // zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The offset assumes every row has the height of the first row of the wheel's first child;
        // with 40 px rows, index 4 scrolls to 160 px.
        scrollTo(0, index * (getChildAt(0) as android.view.ViewGroup).getChildAt(0).height)
        // Lifting the touch lets the wheel settle on the row under the offset, and the second idle
        // gives that settling time to run before the caller reads the wheels that depend on it.
        onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * Empty entries in items are left out, so size and last count only values the user can pick.
     */
    private fun WheelView.realItems() = items.filter { it.isNotEmpty() }

    @Test
    fun nameBirthdayAndAvatarAreSavedAndShown() {
        startAppSignedOut()
        signInByPhone("13700137000")
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        val b = profile.binding
        // The stored name is shown in emailText, as the next assert checks, so a non-empty text
        // means the user info has loaded.
        assertTrue(idleUntil { b.emailText.text.isNotEmpty() })
        assertEquals(DataTools.getUserInfo()!!.name, b.emailText.text.toString())
        // Clicks start only once the view model's loading flag is back to false.
        assertTrue(idleUntil { profile.viewModel.loadingLiveData.value == false })

        b.llName.performClick()
        val nameDialog = ShadowDialog.getLatestDialog()
        val edit = nameDialog.findViewById<EditText>(R.id.H)
        edit.setText("ABCDEFGHIJKL")
        // The field keeps at most ten characters, so the twelve letters are cut to their first
        // ten.
        assertEquals("ABCDEFGHIJ", edit.text.toString())
        edit.setText("Runner")
        // The same id q confirms both the name dialog and the birthday dialog.
        nameDialog.findViewById<View>(R.id.q).performClick()
        assertTrue(idleUntil { b.emailText.text.toString() == "Runner" })
        assertEquals("Runner", DataTools.getUserInfo()!!.name)
        assertTrue(idleUntil { profile.viewModel.loadingLiveData.value == false })

        b.llBirthday.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val year = dialog.findViewById<WheelView>(R.id.W1)
        val month = dialog.findViewById<WheelView>(R.id.T1)
        val day = dialog.findViewById<WheelView>(R.id.S1)
        val now = Calendar.getInstance()
        // The year wheel ends at the current year, so no future year can be picked.
        assertEquals("${now.get(Calendar.YEAR)}年", year.realItems().last())
        // Calendar.MONTH counts from zero, so in May it is 4 and the month wheel of the current
        // year holds 5 months.
        assertEquals(now.get(Calendar.MONTH) + 1, month.realItems().size)
        month.pick(now.get(Calendar.MONTH))
        // With the current month picked, the day wheel stops at today's day of the month.
        assertEquals(now.get(Calendar.DAY_OF_MONTH), day.realItems().size)
        // The year goes first because the month and day wheels narrow with the year and month, as
        // the checks above show. Indices count from the first real item, so 90, 4 and 14 give
        // 1990, May and the 15th, as the assertion below expects.
        year.pick(90)
        month.pick(4)
        day.pick(14)
        dialog.findViewById<View>(R.id.q).performClick()
        // The birthday is shown in nameText as yyyy/MM/dd but stored as yyyyMMdd.
        assertTrue(idleUntil { b.nameText.text.toString() == "1990/05/15" })
        assertEquals("19900515", DataTools.getUserInfo()!!.birthday)
        assertFalse(dialog.isShowing)

        b.llAvatar.performClick()
        val pick = shadowOf(profile).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // An 8 by 8 red PNG in the app's files directory serves as the picked image.
        val picked = File(profile.filesDir, "picked.png")
        picked.outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // Answering the pick with RESULT_OK and the file's URI acts as the user's choice.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        assertTrue(idleUntil { DataTools.getUserInfo()!!.header != null })
        // The stored header is a URL whose content equals the picked file byte for byte.
        assertArrayEquals(picked.readBytes(), URL(DataTools.getUserInfo()!!.header).readBytes())
        // The centre pixel turns red once the avatar view shows the uploaded image.
        assertTrue(idleUntil { (b.avatarImage.drawable as? BitmapDrawable)?.bitmap?.getPixel(4, 4) == Color.RED })
    }

    @Test
    fun failedFetchLeavesTheScreenUsable() {
        startAppSignedOut()
        // Resetting after start-up forgets every session, so the server refuses the token the app
        // holds and the profile fetch fails.
        server.reset()
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The dialog shown during loading must be closed once the failure is handled.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == false })
        assertFalse(profile.isFinishing)
        assertEquals("", profile.binding.emailText.text.toString())
        // With no user info, the name row opens the name dialog empty.
        profile.binding.llName.performClick()
        assertEquals("", ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.H).text.toString())
    }
}
