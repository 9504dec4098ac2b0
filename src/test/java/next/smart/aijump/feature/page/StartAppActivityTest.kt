package next.smart.aijump.feature.page

import android.os.Looper
import java.time.Duration
import next.smart.aijump.AppTest
import next.smart.aijump.views.dialog.AgreementDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class StartAppActivityTest : AppTest() {

    @Test
    fun firstRunOpensLauncherWithPrivacyAgreement() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(StartAppActivity::class.java.name, launch.component!!.className)

        Robolectric.buildActivity(StartAppActivity::class.java, launch).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is AgreementDialog && dialog.isShowing)
    }
}
