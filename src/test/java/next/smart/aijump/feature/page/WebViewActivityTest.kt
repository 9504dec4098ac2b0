/*
 * Checks that each link to a web page starts WebViewActivity with the right title and address: the
 * two clickable spans of the agreement dialog on first start, and the customer service entry. The
 * open helper builds the page from the started intent, then reads the title view and, through
 * Robolectric's shadow, the last URL the web view loaded.
 */
package next.smart.aijump.feature.page

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import next.smart.aijump.AppTest
import next.smart.aijump.R
import next.smart.aijump.extension.openCustomerService
import next.smart.aijump.tools.WebTools
import next.smart.aijump.views.dialog.AgreementDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class WebViewActivityTest : AppTest() {

    /** Opens the page the intent asks for and returns its title and the address the web view loaded. */
    private fun open(intent: Intent): Pair<String, String> {
        // The target class is checked first, since building WebViewActivity from any intent would
        // hide a wrong target.
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        return page.binding.titleView.text.toString() to shadowOf(page.binding.webView).lastLoadedUrl
    }

    @Test
    fun agreementLinksOpenTheirPagesWithTitles() {
        val start = Robolectric.buildActivity(StartAppActivity::class.java).setup().get()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is AgreementDialog })
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.u1)
        // Exactly two ClickableSpans are expected, in order: the user agreement, then the privacy
        // policy.
        val links = (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java)
        assertEquals(2, links.size)

        // Each started intent is taken right after its click, so each title and URL pair belongs
        // to its own link.
        links[0].onClick(content)
        val (agreementTitle, agreementUrl) = open(shadowOf(start).nextStartedActivity)
        links[1].onClick(content)
        val (privacyTitle, privacyUrl) = open(shadowOf(start).nextStartedActivity)

        assertEquals(start.getString(R.string.i), agreementTitle)
        // Only the end of the address is checked, so the host part may change without failing the
        // test.
        assertTrue(agreementUrl.endsWith("/UserProtocol.html"))
        assertEquals(start.getString(R.string.B), privacyTitle)
        assertTrue(privacyUrl.endsWith("/privacy.html"))
    }

    @Test
    fun customerServiceOpensItsPageAndBackCloses() {
        val host = Robolectric.buildActivity(StartAppActivity::class.java).setup().get()
        // openCustomerService is an extension on WebTools and starts the page from the host
        // activity.
        WebTools.openCustomerService(host)
        val intent = shadowOf(host).nextStartedActivity
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        assertEquals(host.getString(R.string.k), page.binding.titleView.text.toString())
        assertTrue(shadowOf(page.binding.webView).lastLoadedUrl.startsWith("https://yzf.qq.com/"))
        // Clicking imageView acts as back and finishes the page.
        page.binding.imageView.performClick()
        assertTrue(page.isFinishing)
    }
}
