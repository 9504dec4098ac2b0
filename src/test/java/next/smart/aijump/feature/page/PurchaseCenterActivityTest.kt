/*
 * Exercises the purchase screen against the test server. It checks what the screen lists, how
 * config and the agreement dialog gate the buy button, which order each payment method creates,
 * and how WeChat's payment answer is handled. Each test first runs start-up so that a token,
 * config and user exist, then opens the screen and waits for both lists to fill. Every controller
 * is kept in opened so the @After hook can tear it down. Results are read back from server.orders,
 * toasts, dialogs and DataTools.
 */
package next.smart.aijump.feature.page

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import next.smart.aijump.AppTest
import next.smart.aijump.R
import next.smart.aijump.feature.view.dialog.LoadingDialog
import next.smart.aijump.feature.view.dialog.RetryPayDialog
import next.smart.aijump.manager.AccountStore
import next.smart.aijump.tools.DataTools
import next.smart.aijump.views.dialog.PayAgreeDialog
import next.smart.aijump.wxapi.WXPayEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class PurchaseCenterActivityTest : AppTest() {

    /**
     * This is a getter, so each use asks Robolectric for the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every activity controller built here, in order, so closeScreens can close each one.
     */
    private val opened = ArrayList<ActivityController<*>>()

    /** EventBus outlives a test: screens left registered would get the next test's events. */
    @After
    fun closeScreens() {
        // runCatching swallows an exception from one screen's lifecycle calls, so the remaining
        // screens are still closed.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
    }

    /** A new user's start-up (privacy agreed): token, config and user info from the stand-in. */
    private fun startApp() {
        DataTools.setAgreePrivacy()
        val start = Robolectric.buildActivity(StartAppActivity::class.java).also { opened += it }.setup().get()
        // Start-up counts as done once it has started its next screen.
        assertTrue(idleUntil { shadowOf(start).nextStartedActivity != null })
    }

    private fun openPurchaseCenter(): PurchaseCenterActivity {
        val screen = Robolectric.buildActivity(PurchaseCenterActivity::class.java).also { opened += it }.setup().get()
        // The screen is ready once the method list has its two rows (Alipay and WeChat Pay) and
        // the product list has at least one row; both lists fill asynchronously.
        assertTrue(idleUntil { list(screen, R.id.N0).childCount == 2 && list(screen, R.id.M0).childCount > 0 })
        return screen
    }

    private fun list(screen: PurchaseCenterActivity, id: Int) = screen.requireViewById<RecyclerView>(id)

    private fun rowTexts(screen: PurchaseCenterActivity, id: Int, position: Int): List<String> {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the !!
        // fails the test if the row is not bound yet.
        val row = list(screen, id).findViewHolderForAdapterPosition(position)!!.itemView
        val texts = ArrayList<String>()
        fun walk(v: View) {
            // Only visible texts are collected, so a label the row hides does not appear in the
            // expected list.
            if (v is TextView && v.visibility == View.VISIBLE) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(row)
        return texts
    }

    private fun click(screen: PurchaseCenterActivity, id: Int, position: Int) {
        list(screen, id).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Runs the main looper's pending work so the selection's UI updates are in place before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(screen: PurchaseCenterActivity, id: Int) = screen.requireViewById<TextView>(id).text.toString()

    private fun buy(screen: PurchaseCenterActivity) {
        // R.id.r is the buy button; the tests read its label, which carries the price.
        screen.requireViewById<View>(R.id.r).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun toastAfter(action: () -> Unit): String {
        // Clearing first means a toast from an earlier step cannot satisfy the wait below.
        ShadowToast.reset()
        action()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() != null })
        return ShadowToast.getTextOfLatestToast().toString()
    }

    /** WeChat's answer to a pay request, sent the way WeChat's SDK sends it to <package>.wxapi.WXPayEntryActivity. */
    private fun weChatAnswers(errCode: Int) {
        val resp = Bundle()
        // PayResp writes its fields into the bundle, including errCode, which the receiving side
        // reads back.
        PayResp().apply { this.errCode = errCode }.toBundle(resp)
        resp.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        // Clearing the queue makes the next started activity the one that send starts.
        shadowOf(app).clearNextStartedActivities()
        // The test fails if send reports that it did not deliver the message.
        assertTrue(MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            // The appid in the content is the account id read from AccountStore.
            content = "weixin://sendresp?appid=" + AccountStore.getAccountId()
            bundle = resp
        }))
        val intent: Intent = shadowOf(app).nextStartedActivity
        // Replays the captured intent into a real WXPayEntryActivity, which must finish itself
        // once it has handed on the answer.
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).setup().get()
        assertTrue(entry.isFinishing)
    }

    @Test
    fun productsAndMethodsShowAndAlipayPurchaseEndsNotPaidAndRetryOrdersAgain() {
        startApp()
        val screen = openPurchaseCenter()
        // Row 0 shows a badge, the duration, the current price and the former price.
        assertEquals(listOf("Popular", "1 month", "¥18.0", "Was ¥30"), rowTexts(screen, R.id.M0, 0))
        assertEquals(listOf("Alipay"), rowTexts(screen, R.id.N0, 0))
        assertEquals(listOf("WeChat Pay"), rowTexts(screen, R.id.N0, 1))
        assertEquals("Subscribe for ¥18.0, cancel at any time", text(screen, R.id.r))

        // Selecting the second product updates both the renewal line and the buy label to its
        // price of ¥45.
        click(screen, R.id.M0, 1)
        assertEquals("Renews at ¥45 every 3 months", text(screen, R.id.p1))
        assertEquals("Subscribe for ¥45.0, cancel at any time", text(screen, R.id.r))

        // The box is not ticked and the config shows the agreement: the dialog comes before any order.
        buy(screen)
        val agree = ShadowDialog.getLatestDialog()
        assertTrue(agree is PayAgreeDialog && agree.isShowing)
        // No order has been made yet, because the agreement dialog comes first.
        assertTrue(server.orders.isEmpty())

        // Confirming in the dialog (R.id.j) places the order; the screen then reports the payment
        // as not completed.
        val message = toastAfter { agree.requireViewById<View>(R.id.j).performClick() }
        assertEquals("Payment was not completed", message)
        assertEquals(1, server.orders.size)
        // Item 102 is the second product picked above (the default first product orders as 101 in
        // a later test), and paymentId 1 is the first method, Alipay.
        assertEquals(102, server.orders[0]["itemId"])
        assertEquals(1, server.orders[0]["paymentId"])
        // Confirming the dialog has also selected the agreement box R.id.E.
        assertTrue(screen.requireViewById<View>(R.id.E).isSelected)
        assertFalse(DataTools.isVip())

        // last() takes the newest retry dialog in case earlier ones were shown.
        val retry = ShadowDialog.getShownDialogs().last { it is RetryPayDialog }
        assertTrue(retry.isShowing)
        retry.requireViewById<View>(R.id.t).performClick()
        // Retrying sends a second order to the server.
        assertTrue(idleUntil { server.orders.size == 2 })
    }

    @Test
    fun weChatPurchaseEndsNotPaid() {
        startApp()
        val screen = openPurchaseCenter()
        // Ticking the agreement box first means Buy orders without the dialog.
        screen.requireViewById<View>(R.id.E).performClick()
        // Row 1 of the method list is WeChat Pay.
        click(screen, R.id.N0, 1)

        // No WeChat app here: the order is made, then the screen says so.
        assertEquals("当前设备未安装微信，请更换其他支付方式", toastAfter { buy(screen) })
        // paymentId 2 is WeChat Pay, and single() proves that only one order was made.
        assertEquals(2, server.orders.single()["paymentId"])
        assertEquals("wx0000000000000000", AccountStore.getAccountId())

        // A failed answer only hides the loading indicator.
        screen.showLoading()
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ShadowDialog.getShownDialogs().any { it is LoadingDialog && it.isShowing })
        // A failed answer leaves the screen open and the user not VIP.
        assertFalse(screen.isFinishing)
        assertFalse(DataTools.isVip())
    }

    @Test
    fun paidAnswerRefreshesTheUserAndCloses() {
        startApp()
        val screen = openPurchaseCenter()
        screen.requireViewById<View>(R.id.E).performClick()
        click(screen, R.id.N0, 1)
        // An order must exist before the answer arrives; its toast is ignored.
        toastAfter { buy(screen) }

        // The server marks the user as VIP, so the user info fetched after the paid answer reports
        // VIP.
        server.makeVip(DataTools.getUserInfo()!!.id)
        weChatAnswers(BaseResp.ErrCode.ERR_OK)
        assertTrue(idleUntil { screen.isFinishing })
        assertTrue(DataTools.isVip())
    }

    @Test
    fun configGatesComeBeforeTheOrder() {
        // With payLogin set to 1, Buy asks for sign-in before anything else.
        server.setConfig("payLogin", 1)
        startApp()
        val screen = openPurchaseCenter()
        shadowOf(app).clearNextStartedActivities()
        buy(screen)
        // The login screen opens, and no agreement dialog is shown.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(ShadowDialog.getShownDialogs().firstOrNull { it is PayAgreeDialog })
        // A short real sleep gives any background order request time to reach the server before
        // the test checks that none arrived.
        Thread.sleep(300)
        assertTrue(server.orders.isEmpty())
    }

    @Test
    fun withoutTheAgreementFlagBuyOrdersAtOnceAndNoTrialIsOffered() {
        // payShowPageSate 0 drops the agreement step, and freeTrial 0 removes the trial.
        server.setConfig("payShowPageSate", 0)
        server.setConfig("freeTrial", 0)
        startApp()
        val screen = openPurchaseCenter()
        // R.id.l is the trial button, as the trial test below shows; it is hidden here along with
        // R.id.w0.
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.w0).visibility)
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.l).visibility)
        assertEquals("Subscribe now, cancel at any time", text(screen, R.id.r))

        assertEquals("Payment was not completed", toastAfter { buy(screen) })
        // 101 is the first product, which is selected by default.
        assertEquals(101, server.orders.single()["itemId"])
    }

    @Test
    fun freeTrialAndRestoreAreRefused() {
        startApp()
        val screen = openPurchaseCenter()
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.l).visibility)
        // R.id.l asks for the trial and R.id.g0 asks for a restore; the server refuses both.
        assertEquals("The free trial is not available", toastAfter { screen.requireViewById<View>(R.id.l).performClick() })
        assertEquals("No purchase to restore", toastAfter { screen.requireViewById<View>(R.id.g0).performClick() })
        assertFalse(DataTools.isVip())
    }

    @Test
    fun refusedOrderShowsItsFailure() {
        startApp()
        val screen = openPurchaseCenter()
        screen.requireViewById<View>(R.id.E).performClick()
        server.reset() // the server forgets the session: order/createorder is refused
        assertEquals("Could not create the order", toastAfter { buy(screen) })
        // After a refused order no dialog is left showing, including the loading dialog.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}
