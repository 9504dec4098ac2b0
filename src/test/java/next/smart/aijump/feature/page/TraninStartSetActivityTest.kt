/*
 * Covers the workout setup screen. It tests the plus and minus bounds of the time and count
 * targets and the sets-and-rest wheel dialog. It also tests the gates Start passes through
 * (purchase, login, user guide, camera and microphone permission) before a workout screen launches
 * with the chosen config. Each screen opens with a sport number in extra_type, and reopenings show
 * that settings are kept per sport and per mode. idle advances simulated time, and
 * startedActivities drains the intents a screen has started.
 */
package next.smart.aijump.feature.page

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import com.dravitro.vision.detect.data.SportMode
import com.dravitro.vision.detect.data.SportType
import com.dravitro.vision.detect.data.bean.SportConfig
import java.time.Duration
import next.smart.aijump.AppTest
import next.smart.aijump.R
import next.smart.aijump.feature.component.TrainSettingFragment
import next.smart.aijump.feature.component.UserGuideFragment
import next.smart.aijump.feature.view.WheelView
import next.smart.aijump.feature.view.dialog.ConfirmationDialog
import next.smart.aijump.feature.view.dialog.TrainSettingDialog
import next.smart.aijump.feature.vm.CommonViewModel
import next.smart.aijump.tools.DataTools
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class TraninStartSetActivityTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every controller built here, so closeScreens can close each one.
     */
    private val opened = ArrayList<ActivityController<*>>()

    /** EventBus outlives a test: setup screens left registered would start the next test's workouts. */
    @After
    fun closeScreens() {
        // runCatching swallows a failure from one screen's lifecycle calls, so the remaining
        // screens still close.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
    }

    /**
     * idleFor advances the main looper's clock by ms, running delayed tasks as well as those
     * already due.
     */
    private fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun open(sport: Int): TraninStartSetActivity {
        val intent = Intent(app, TraninStartSetActivity::class.java).putExtra("extra_type", sport)
        // Idles once after setup so the fragments are attached before tab() looks them up.
        return Robolectric.buildActivity(TraninStartSetActivity::class.java, intent).also { opened += it }.setup().get()
            .also { idle() }
    }

    /** The tab's fragment: 0 Time, 1 Count, 2 Free (tapping the tab shows it first). */
    private fun TraninStartSetActivity.tab(index: Int): TrainSettingFragment {
        findViewById<ViewGroup>(listOf(R.id.o0, R.id.l0, R.id.n0)[index]).performClick()
        idle()
        // Indexing the filtered fragments by tab index relies on the fragment manager listing them
        // in tab order.
        return supportFragmentManager.fragments.filterIsInstance<TrainSettingFragment>()[index]
    }

    /**
     * Clicks synchronously, times times; for example, 20 presses of plus run past the upper bound,
     * which the value then stays at.
     */
    private fun TrainSettingFragment.tap(id: Int, times: Int = 1) = repeat(times) { requireView().findViewById<android.view.View>(id).performClick() }
    private fun TrainSettingFragment.target() = binding.valueText1.text.toString()
    private fun TrainSettingFragment.setsAndRest() = binding.titleText.text.toString()

    /** A user's scroll of the wheel to the real item at index, let go so the wheel settles. */
    private fun WheelView.pick(index: Int) {
        idle(500)
        // The scroll offset is index times the height of the wheel's first item: with 40-pixel
        // items, index 3 scrolls to 120.
        scrollTo(0, index * (getChildAt(0) as ViewGroup).getChildAt(0).height)
        // An ACTION_UP acts as the release that lets the wheel settle on an item.
        onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle(500)
    }

    /** Start-up as the app runs it once the privacy terms are agreed: token, config and user info. */
    private fun startUp() {
        DataTools.setAgreePrivacy()
        val start = Robolectric.buildActivity(StartAppActivity::class.java).also { opened += it }.setup().get()
        assertTrue(idleUntil { shadowOf(start).nextStartedActivity != null })
    }

    /** The stand-in makes this user VIP; the app learns it with its next user/info. */
    private fun becomeVip() {
        server.makeVip(DataTools.getUserInfo()!!.id)
        // A fresh user/info fetch picks up the server's change.
        CommonViewModel().refreshUserInfo()
        assertTrue(idleUntil { DataTools.isVip() })
    }

    private fun startedActivities(from: Activity) =
        generateSequence { shadowOf(from).nextStartedActivity }.toList()

    @Test
    fun plusAndMinusStopAtTheBoundsAndAreKeptPerSport() {
        val screen = open(8003)
        val time = screen.tab(0)
        assertEquals("01:00", time.target())
        // Two presses of minus take 01:00 to the floor of 00:30, and twenty presses of plus reach
        // the ceiling of 10:00; the count target goes to 50 and 1000 the same way.
        time.tap(R.id.Q, 2)
        assertEquals("00:30", time.target())
        time.tap(R.id.O, 20)
        assertEquals("10:00", time.target())
        val count = screen.tab(1)
        assertEquals("100", count.target())
        count.tap(R.id.Q, 2)
        assertEquals("50", count.target())
        count.tap(R.id.O, 20)
        assertEquals("1000", count.target())

        // Reopening the same sport restores both targets, while sport 8001 still shows the
        // defaults.
        val again = open(8003)
        assertEquals("10:00", again.tab(0).target())
        assertEquals("1000", again.tab(1).target())
        val other = open(8001)
        assertEquals("01:00", other.tab(0).target())
        assertEquals("100", other.tab(1).target())
    }

    @Test
    fun wheelChoiceIsKeptPerSportAndMode() {
        val count = open(8002).tab(1)
        // R.string.H is the label shown before any choice is made.
        assertEquals(app.getString(R.string.H), count.setsAndRest())
        count.binding.titleText.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as TrainSettingDialog
        // Index 3 on secondWheel and 4 on firstWheel give 5 sets and 30s of rest, as read back
        // below.
        dialog.binding.secondWheel.pick(3)
        dialog.binding.firstWheel.pick(4)
        // leftText confirms the choice and closes the dialog.
        dialog.binding.leftText.performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals("5 sets, 30s rest", count.setsAndRest())

        val again = open(8002)
        assertEquals("5 sets, 30s rest", again.tab(1).setsAndRest())
        // The Time tab of the same sport and the Count tab of another sport keep the default, so
        // the choice is kept per sport and per mode.
        assertEquals(app.getString(R.string.H), again.tab(0).setsAndRest())
        assertEquals(app.getString(R.string.H), open(8001).tab(1).setsAndRest())
        again.tab(1).binding.titleText.performClick()
        idle()
        val reopened = ShadowDialog.getLatestDialog() as TrainSettingDialog
        assertEquals("5", reopened.binding.secondWheel.seletedItem)
        assertEquals("30s", reopened.binding.firstWheel.seletedItem)
    }

    @Test
    fun startGoesToPurchaseThenLoginUntilASignedInVip() {
        // The permissions are granted up front so the permission gate does not interrupt these
        // steps.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        startUp()
        val screen = open(8001)
        val time = screen.tab(0)

        time.tap(R.id.w)
        // A user who is not VIP is sent to the purchase screen only.
        assertEquals(listOf(PurchaseCenterActivity::class.java.name), startedActivities(screen).map { it.component!!.className })

        becomeVip()
        time.tap(R.id.w)
        // A VIP who is not signed in is sent to login.
        assertEquals(listOf(LoginActivity::class.java.name), startedActivities(screen).map { it.component!!.className })

        signInByPhone("13900139000")
        time.tap(R.id.w)
        // A signed-in VIP reaches the user guide on the first Start.
        assertEquals(listOf(NewUserGuideActiivty::class.java.name), startedActivities(screen).map { it.component!!.className })
    }

    @Test
    fun signedInVipSeesTheGuideOnceThenStartsOneWorkoutAsChosen() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        startUp()
        becomeVip()
        signInByPhone("13900139000")
        val screen = open(8004)
        val count = screen.tab(1)
        // One press of plus; the config below shows a count of 150.
        count.tap(R.id.O)
        count.binding.titleText.performClick()
        idle()
        val sets = ShadowDialog.getLatestDialog() as TrainSettingDialog
        // Index 1 on both wheels gives 3 sets and 15 s of rest, as the config check shows.
        sets.binding.secondWheel.pick(1)
        sets.binding.firstWheel.pick(1)
        sets.binding.leftText.performClick()
        idle()

        count.tap(R.id.w)
        // single() proves that Start launched only the guide, with no workout yet.
        val guideIntent = startedActivities(screen).single()
        assertEquals(NewUserGuideActiivty::class.java.name, guideIntent.component!!.className)
        val guide = Robolectric.buildActivity(NewUserGuideActiivty::class.java, guideIntent).also { opened += it }.setup().get()
        val pager = guide.binding.viewPager
        // Each of the three guide pages must be current in turn; tapping R.id.p on the page
        // advances, and the last tap closes the guide.
        for (page in 0..2) {
            idle()
            assertEquals(page, pager.currentItem)
            guide.supportFragmentManager.fragments.filterIsInstance<UserGuideFragment>()
                .first { it.requireArguments().getInt("extra_index") == page }
                .requireView().findViewById<android.view.View>(R.id.p).performClick()
        }
        idle()
        assertTrue(guide.isFinishing)
        assertFalse(DataTools.isUserGuideShown())

        // Finishing the guide starts the workout from the setup screen.
        val workout = startedActivities(screen).single()
        assertEquals(CustomSportActivity::class.java.name, workout.component!!.className)
        val config = workout.getSerializableExtra("SPORT_CONFIG") as SportConfig
        // In count mode the time is 0; the count, sets and rest are the choices made above.
        assertEquals(listOf(SportType.JUMP_JACK, SportMode.COUNT, 0, 150, 3, 15),
            listOf(config.type, config.mode, config.time, config.count, config.set, config.rest))

        // The guide is not shown again, so the second Start goes straight to the workout.
        count.tap(R.id.w)
        assertEquals(listOf(CustomSportActivity::class.java.name), startedActivities(screen).map { it.component!!.className })
    }

    /**
     * The platform's permission request action, as Robolectric records the intent.
     */
    private val ask = "android.content.pm.action.REQUEST_PERMISSIONS"

    /** The user taps Start, allows the ask and then refuses both permissions in Android's prompt. */
    private fun refuse(screen: TraninStartSetActivity, start: TrainSettingFragment) {
        start.tap(R.id.w)
        // Once the explanation dialog appears, its R.id.j button is accepted, which leads to the
        // system request.
        idle()
        (ShadowDialog.getLatestDialog() as ConfirmationDialog).findViewById<android.view.View>(R.id.j).performClick()
        idle()
        // The request is an activity started for a result, and it is answered below.
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ask, request.intent.action)
        // Replies as the platform does, with each permission's name and a result of -1 (denied).
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(-1, -1)))
        idle()
    }

    @Test
    fun refusedPermissionsStartNoWorkout() {
        startUp()
        becomeVip()
        signInByPhone("13900139000")
        val screen = open(8002)
        val time = screen.tab(0)

        // Refused once: Android may ask again, so the app says why it needs them.
        for (p in listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            // With the rationale flag set for both permissions, a refusal is not final.
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(p, true)
        }
        refuse(screen, time)
        assertEquals(app.getString(R.string.c0), ShadowToast.getTextOfLatestToast())
        // Only the permission request was started, with no workout.
        assertEquals(listOf(ask), startedActivities(screen).map { it.action })

        // Refused for good: only the app's settings page can grant them now.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)
        // With CAMERA's rationale now off, its refusal is final, so the app also opens its own
        // details settings page; the check uses a set because the order is not fixed.
        refuse(screen, time)
        assertEquals(setOf(ask, android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS),
            startedActivities(screen).map { it.action }.toSet())
    }
}
