/*
 * Tests start-up routing and the guide pages. startApp marks the privacy terms agreed, runs
 * StartAppActivity and returns the next activity it starts. A new user goes to GuideActivity,
 * whose three page fragments are stepped through by hiding one and showing the next; the last
 * page's video is checked through its private ExoPlayer field, and its text links are tapped in
 * order. A VIP user goes straight to MainActivity.
 */
package next.smart.aijump.feature.page

import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.TextureView
import android.view.View
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import next.smart.aijump.AppTest
import next.smart.aijump.R
import next.smart.aijump.feature.component.GuideVideoFragment
import next.smart.aijump.tools.DataTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class GuideActivityTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Start-up with the privacy terms agreed; returns what StartAppActivity opens next. */
    private fun startApp(): Intent {
        DataTools.setAgreePrivacy()
        val start = Robolectric.buildActivity(StartAppActivity::class.java).setup().get()
        var next: Intent? = null
        // The lambda stores the started intent, so the wait ends on the first start and keeps that
        // intent for the return.
        assertTrue(idleUntil { next = shadowOf(start).nextStartedActivity; next != null })
        return next!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the link spans of a text in order and returns the activity each one opened. */
    private fun tapLinks(text: TextView): List<Intent> {
        val spanned = text.text as Spanned
        // Spans are sorted by where they start, so the returned intents follow the order of the
        // links in the text; idle lets each click's posted start run before it is read from the
        // application's shadow.
        return spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
            .sortedBy { spanned.getSpanStart(it) }
            .map { it.onClick(text); idle(); shadowOf(app).nextStartedActivity }
    }

    @Test
    fun newUserSeesTheGuidePagesVideoLinksAndSkip() {
        val next = startApp()
        assertEquals(GuideActivity::class.java.name, next.component!!.className)
        val guide = Robolectric.buildActivity(GuideActivity::class.java, next).setup().get()
        idle()
        val pages = guide.supportFragmentManager.fragments
        // Only the first of the three pages is shown at first.
        assertEquals(listOf(false, true, true), pages.map { it.isHidden })

        // Each click moves the shown page one step on, as the hidden flags below check.
        pages[0].requireView().requireViewById<View>(R.id.k).performClick()
        idle()
        assertEquals(listOf(true, false, true), pages.map { it.isHidden })
        pages[1].requireView().requireViewById<View>(R.id.k).performClick()
        idle()
        assertEquals(listOf(true, true, false), pages.map { it.isHidden })

        // The page is on screen: the system hands its TextureView a surface, and the clip plays.
        val video = pages[2] as GuideVideoFragment
        // exoPlayer is private to the fragment, so it is read by reflection; the test waits for it
        // to be set after the surface arrives.
        val field = GuideVideoFragment::class.java.getDeclaredField("exoPlayer").apply { isAccessible = true }
        fun showsTheClip() {
            // Calls the texture listener as the system would, with a 64 x 64 surface. The clip
            // counts as played once it is playing or has already ended, with no error and a
            // duration of 2000 ms.
            video.requireView().requireViewById<TextureView>(R.id.V0).surfaceTextureListener!!
                .onSurfaceTextureAvailable(SurfaceTexture(0), 64, 64)
            assertTrue(idleUntil { field.get(video) != null })
            val player = field.get(video) as ExoPlayer
            assertTrue(idleUntil { player.isPlaying || player.playbackState == Player.STATE_ENDED })
            assertNull(player.playerError)
            assertEquals(2000L, player.duration)
        }
        showsTheClip()
        // The page's view is destroyed and made again: the clip plays on it too.
        guide.supportFragmentManager.beginTransaction().detach(video).commitNow()
        guide.supportFragmentManager.beginTransaction().attach(video).commitNow()
        showsTheClip()

        // Clears earlier starts so that the links' intents are the only ones queued.
        shadowOf(app).clearNextStartedActivities()
        val links = tapLinks(video.requireView().requireViewById(R.id.s1))
        assertEquals(
            listOf("https://app.example/UserProtocol.html", "https://app.example/privacy.html"),
            links.map { it.getStringExtra("extra_web_url") }
        )
        // The skip text holds one link; it opens MainActivity and finishes the guide.
        val skip = tapLinks(video.requireView().requireViewById(R.id.y1)).single()
        assertEquals(MainActivity::class.java.name, skip.component!!.className)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun vipUserStartsOnTheMainScreen() {
        // The first start-up creates the user whose id the server then marks VIP, and the second
        // start-up must route straight to MainActivity.
        startApp()
        server.makeVip(DataTools.getUserInfo()!!.id)
        assertEquals(MainActivity::class.java.name, startApp().component!!.className)
        assertTrue(DataTools.isVip())
    }
}
