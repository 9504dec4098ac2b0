package next.smart.aijump.tools

import android.os.SystemClock
import next.smart.aijump.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SdkInitTest : AppTest() {

    @Test
    fun oaidLookupEndsInTheCertificateDownloadErrorAndInitCallsBack() {
        // No native OAID library and no reachable certificate here: the lookup ends in the code's own error.
        var oaid: String? = null
        OaidUtils.requestOaid { oaid = it }
        assertTrue(idleUntil { oaid != null })
        assertEquals("ERROR:download cert error", oaid)

        val start = SystemClock.uptimeMillis()
        var finishedAt = 0L
        SdkInit.init(object : SdkInit.OnCallback {
            override fun onInitFinished() {
                finishedAt = SystemClock.uptimeMillis()
            }
        })
        assertTrue(idleUntil { finishedAt > 0 })
        // Called back when the lookup ended, not by the 5 s time limit.
        assertTrue(finishedAt - start < 5000)
    }
}
