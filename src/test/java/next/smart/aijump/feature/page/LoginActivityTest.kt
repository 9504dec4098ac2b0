/*
 * Holds helpers shared by other screen tests and tests the login screen against the test server.
 * startAppSignedOut and signInByPhone drive start-up and a phone login without opening
 * LoginActivity, and localRecords reads the local database. ThirdLoginCounter counts the
 * ThirdLoginSuccess events posted on EventBus. The tests cover a full SMS login with its resend
 * countdown, record pull and single event, and the refusals for a bad number, an unticked box and
 * a wrong code.
 */
package next.smart.aijump.feature.page

import android.content.Intent
import android.os.Looper
import com.blankj.utilcode.util.TimeUtils
import com.dravitro.vision.detect.data.SportMode
import com.dravitro.vision.detect.data.SportType
import com.dravitro.vision.detect.data.bean.SportRecord
import com.dravitro.vision.detect.data.repository.db.AppRepository
import com.google.gson.Gson
import java.time.Duration
import java.util.Date
import java.util.UUID
import next.smart.aijump.AppTest
import next.smart.aijump.R
import next.smart.aijump.event.ThirdLoginSuccess
import next.smart.aijump.feature.vm.LoginViewModel
import next.smart.aijump.tools.DataTools
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Start-up as the app runs it after the agreement: device token, config and user info; returns MainActivity's intent. */
internal fun AppTest.startAppSignedOut(): Intent {
    val start = Robolectric.buildActivity(StartAppActivity::class.java).setup().get()
    // Calls onAgree as the agreement button would; the longer 30 s wait covers the start-up's
    // server calls before MainActivity is started.
    start.onAgree()
    var main: Intent? = null
    assertTrue(idleUntil(30_000) { main = shadowOf(start).nextStartedActivity; main != null })
    return main!!
}

/** A phone login through the login view model, as LoginActivity drives it. */
internal fun AppTest.signInByPhone(phone: String) {
    val vm = LoginViewModel()
    vm.trySendSmsCode(phone)
    // Reads the code back from the test server once it has been issued, then uses it for the
    // login.
    assertTrue(idleUntil { AppTest.server.smsCode(phone) != null })
    vm.tryPhoneLogin(phone, AppTest.server.smsCode(phone)!!)
    assertTrue(idleUntil { vm.loginResult.value == true })
}

/** The local database's records, read off the main thread as Room requires. */
internal fun localRecords(): List<SportRecord> = AppRepository.sportRecordDao.getAll()

/**
 * EventBus calls onLogin for each ThirdLoginSuccess while an instance is registered, and count
 * lets a test check how many were posted.
 */
class ThirdLoginCounter {
    var count = 0

    @Subscribe
    fun onLogin(event: ThirdLoginSuccess) {
        count++
    }
}

class LoginActivityTest : AppTest() {

    private val phone = "13800138000"

    @Test
    fun smsCodeSignsInOncePullsRecordsAndCloses() {
        startAppSignedOut()
        val record = SportRecord(Date(), SportMode.COUNT, SportType.JUMP_ROPE, 120, 60, 100, 100, 0, UUID.randomUUID())
        server.addSport(phone, Gson().toJson(record), TimeUtils.date2String(record.date, "yyyyMMdd").toLong(),
            TimeUtils.date2String(record.date, "yyyyMMddHHmmss").toLong())
        // The counter is registered before the login, so the event that the login posts is
        // counted.
        val events = ThirdLoginCounter().also { EventBus.getDefault().register(it) }
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val b = login.binding

        b.usernameInput.setText(phone)
        b.btnSendVerifyCode.performClick()
        // Sending disables the button for the resend countdown; after 61 s of looper time it is
        // enabled again and shows its original label.
        assertTrue(idleUntil { !b.btnSendVerifyCode.isEnabled })
        assertEquals(login.getString(R.string.g0), ShadowToast.getTextOfLatestToast())
        assertTrue(b.btnSendVerifyCode.text.startsWith("Resend in"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(b.btnSendVerifyCode.isEnabled)
        assertEquals(login.getString(R.string.G), b.btnSendVerifyCode.text.toString())

        b.passwordInput.setText(server.smsCode(phone))
        // iconImage is the box the second test's name calls ticked; it is selected before each
        // login attempt that should pass that check.
        b.iconImage.performClick()
        b.btnLogin.performClick()
        assertTrue(idleUntil { login.isFinishing })
        // One more second lets the events and toasts posted around the finish run before the
        // counter is unregistered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        EventBus.getDefault().unregister(events)

        // Exactly one ThirdLoginSuccess per login. The account id and the pulled record show that
        // the sign-in completed.
        assertEquals(1, events.count)
        assertEquals(login.getString(R.string.w), ShadowToast.getTextOfLatestToast())
        assertTrue(DataTools.isPhoneSignIn())
        assertTrue(DataTools.getThirdAuthAccount()!!.accountId.isNotEmpty())
        assertEquals(listOf(record.uuid), localRecords().map { it.uuid })
    }

    @Test
    fun refusesBadNumberUntickedBoxAndWrongCode() {
        startAppSignedOut()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val b = login.binding

        // The screen refuses this eleven-digit number: sending gives toast V, and logging in with
        // the box unticked gives toast Y.
        b.usernameInput.setText("12345678901")
        b.btnSendVerifyCode.performClick()
        assertEquals(login.getString(R.string.V), ShadowToast.getTextOfLatestToast())
        b.btnLogin.performClick()
        assertEquals(login.getString(R.string.Y), ShadowToast.getTextOfLatestToast())

        b.usernameInput.setText(phone)
        b.btnSendVerifyCode.performClick()
        assertTrue(idleUntil { server.smsCode(phone) != null })
        // Picks a code that always differs from the one the server issued.
        b.passwordInput.setText(if (server.smsCode(phone) == "000000") "111111" else "000000")
        b.iconImage.performClick()
        assertTrue(b.iconImage.isSelected)
        b.btnLogin.performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == login.getString(R.string.v) })
        // A wrong code leaves the screen open and the user signed out.
        assertFalse(login.isFinishing)
        assertFalse(DataTools.isPhoneSignIn())

        // The skip text holds exactly one link, and clicking it closes the screen.
        b.tvSkipLogin.text.let { it as android.text.Spanned }
            .getSpans(0, b.tvSkipLogin.text.length, android.text.style.ClickableSpan::class.java)
            .single().onClick(b.tvSkipLogin)
        assertTrue(login.isFinishing)
    }
}
