/*
 * Helpers shared by the Data screen tests. They sign in through the app's own start-up view model,
 * write sport records straight into the repository and build calendars at fixed hours. They also
 * open MainActivity with its Data tab ready for the tests to inspect.
 */
package next.smart.aijump.feature.component

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravitro.vision.detect.data.SportMode
import com.dravitro.vision.detect.data.SportType
import com.dravitro.vision.detect.data.bean.SportRecord
import com.dravitro.vision.detect.data.repository.db.AppRepository
import com.dravitro.vision.detect.util.AppUtils
import java.util.Calendar
import java.util.Date
import java.util.UUID
import next.smart.aijump.AppTest
import next.smart.aijump.feature.page.MainActivity
import next.smart.aijump.feature.vm.StartAppViewModel
import next.smart.aijump.tools.DataTools
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Start-up, records and the Data tab, the way the app reaches them. */
abstract class DataScreenBase : AppTest() {

    /** Start-up's token/config/user-info chain; a VIP is made on the server and the app fetches it again. */
    fun signIn(vip: Boolean) {
        val app = RuntimeEnvironment.getApplication()
        startUp()
        if (vip) {
            // The server marks the signed-in user as VIP, and the second start-up fetches the user
            // info again so DataTools sees it.
            server.makeVip(DataTools.getUserInfo()!!.id)
            startUp()
            assertTrue(DataTools.isVip())
        }
        // AppUtils must hold the same application object that Robolectric created.
        assertTrue(AppUtils.getApplication() === app)
    }

    private fun startUp() {
        val vm = StartAppViewModel()
        vm.requestNetLogin()
        // Fails if the login result is not true within idleUntil's default 10 s.
        assertTrue(idleUntil { vm.netLoginResult.value == true })
    }

    /** Saves a record as SportActivity does (count before duration). */
    fun save(at: Calendar, type: SportType, count: Int, seconds: Int) {
        val record = SportRecord(Date(at.timeInMillis), SportMode.TIME, type, count, seconds, 0, 0, 60, UUID.randomUUID())
        AppRepository.sportRecordDao.add(record)
    }

    /**
     * Minutes, seconds and milliseconds are cleared, so day(hour = 0) is exactly midnight, the
     * edge the week and month checks build on.
     */
    fun day(offsetDays: Int = 0, hour: Int = 12): Calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, offsetDays)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }

    /** MainActivity with its Data tab tapped. */
    fun openDataTab(): Pair<MainActivity, HomeDataFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.firstPanel.performClick()
        // single() fails unless exactly one HomeDataFragment exists.
        val data = main.supportFragmentManager.fragments.filterIsInstance<HomeDataFragment>().single()
        // The tab is ready once it is visible and holds its three child fragments (today, week and
        // month).
        idleUntil { data.isVisible && data.childFragmentManager.fragments.size == 3 }
        return main to data
    }

    /**
     * Fails unless exactly one child fragment of type F exists.
     */
    inline fun <reified F> HomeDataFragment.child(): F =
        childFragmentManager.fragments.filterIsInstance<F>().single()

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun ViewGroup.children(): List<View> = (0 until childCount).map { getChildAt(it) }
}
