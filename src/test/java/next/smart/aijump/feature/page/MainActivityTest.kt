/*
 * Drives MainActivity under Robolectric through two scenarios. In the first, clicking its three
 * bottom panels changes which of three fragments is visible and which tab icon is selected. In the
 * second, the stored user info is fetched again on resume and after each of three EventBus events.
 * The helpers read state from the view tree and the fragment manager, and idleUntil polls until
 * asynchronous work has landed.
 */
package next.smart.aijump.feature.page

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import next.smart.aijump.AppTest
import next.smart.aijump.event.PurchaseSuccess
import next.smart.aijump.event.RestorePurchaseSuccess
import next.smart.aijump.event.ThirdLoginSuccess
import next.smart.aijump.feature.component.HomeDataFragment
import next.smart.aijump.feature.component.HomeMineFragment
import next.smart.aijump.feature.component.HomePageFragment
import next.smart.aijump.feature.vm.StartAppViewModel
import next.smart.aijump.tools.DataTools
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class MainActivityTest : AppTest() {

    /**
     * Flattens the view tree depth-first: each child is listed, and a ViewGroup child is followed
     * by all of its own descendants, so labels and icons are found however deeply a panel nests
     * them.
     */
    private fun descendants(group: ViewGroup): List<android.view.View> =
        (0 until group.childCount).map { group.getChildAt(it) }.flatMap { if (it is ViewGroup) listOf(it) + descendants(it) else listOf(it) }

    /**
     * single() fails unless exactly one attached fragment is visible, so this also checks that a
     * switch hides the previous fragment rather than stacking another on top.
     */
    private fun MainActivity.shownFragment(): Class<out Fragment> =
        supportFragmentManager.fragments.single { !it.isHidden }.javaClass

    /**
     * Pairs a tab's label with its icon's selected state; both single() calls require the panel to
     * hold exactly one TextView and one ImageView.
     */
    private fun MainActivity.tab(group: ViewGroup) =
        descendants(group).filterIsInstance<TextView>().single().text.toString() to
            descendants(group).filterIsInstance<ImageView>().single().isSelected

    @Test
    fun tabsSwitchTheirFragmentsAndHighlight() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Home is bound as secondPanel and Data as firstPanel. The lists below go Home, Data,
        // Mine, so the expected values follow that order and not the binding names.
        val home = main.binding.secondPanel
        val data = main.binding.firstPanel
        val mine = main.binding.thirdPanel
        // Waits until all three fragments are added; before that, shownFragment could see fewer of
        // them.
        idleUntil { main.supportFragmentManager.fragments.size == 3 }

        assertEquals(HomePageFragment::class.java, main.shownFragment())
        assertEquals(listOf("Home" to true, "Data" to false, "Mine" to false), listOf(home, data, mine).map { main.tab(it) })

        data.performClick()
        idleUntil { main.shownFragment() == HomeDataFragment::class.java }
        assertEquals(listOf(false, true, false), listOf(home, data, mine).map { main.tab(it).second })

        mine.performClick()
        idleUntil { main.shownFragment() == HomeMineFragment::class.java }
        assertEquals(listOf(false, false, true), listOf(home, data, mine).map { main.tab(it).second })

        home.performClick()
        idleUntil { main.shownFragment() == HomePageFragment::class.java }
        assertEquals(listOf(true, false, false), listOf(home, data, mine).map { main.tab(it).second })
    }

    @Test
    fun userInfoIsFetchedAgainOnResumeAndOnPurchaseRestoreAndLogin() {
        // A login through the view model fills the stored user info first, and that result becomes
        // the value every later refresh must restore.
        StartAppViewModel().requestNetLogin()
        assertTrue(idleUntil { DataTools.getUserInfo() != null })
        val fresh = DataTools.getUserInfo()!!
        // This is the same user with only the name changed, so equality with fresh can come back
        // only through a new fetch.
        val stale = fresh.copy(name = "stale")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

        // Pausing before the stale value is written means the fetch being checked comes from the
        // resume, not from creation.
        controller.pause()
        DataTools.saveUserInfo(stale)
        controller.resume()
        assertTrue(idleUntil { DataTools.getUserInfo() == fresh })

        // The store is made stale again before each event. The event's class name is the assertion
        // message, so a failure names the event that triggered no fetch.
        for (event in listOf(PurchaseSuccess(), RestorePurchaseSuccess(), ThirdLoginSuccess())) {
            DataTools.saveUserInfo(stale)
            EventBus.getDefault().post(event)
            assertTrue(event.javaClass.simpleName, idleUntil { DataTools.getUserInfo() == fresh })
        }
        controller.destroy()
    }
}
