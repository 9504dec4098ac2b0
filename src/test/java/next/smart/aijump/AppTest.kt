package next.smart.aijump

import android.content.pm.Signature
import android.os.Looper
import android.provider.Settings
import appserver.AppServer
import java.time.Duration
import next.smart.aijump.http.client.HttpClientManager
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Base of the app's tests: one app-server stand-in per test JVM, started before any app code reads
 * BASE_URL, and emptied before each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        val server: AppServer by lazy { AppServer.startForApp() }
    }

    @Before
    fun resetServer() {
        server.reset()
        signPackage()
        // A phone always has an ANDROID_ID; Robolectric's device has none. Android answers Settings.System's
        // read of it (BaseTools.androidId) from Settings.Secure; Robolectric keeps the two apart.
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
    }

    /** Robolectric installs the app unsigned; a device's package always has its certificate (sent in each request). */
    private fun signPackage() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature("0102030405"))
    }

    /** The app's requests (paths ending in [pathEnd]) that are sent or queued and not yet answered. */
    fun unansweredCalls(pathEnd: String = "") = HttpClientManager.okHttpClient.dispatcher
        .let { it.runningCalls() + it.queuedCalls() }.filter { it.request().url.encodedPath.endsWith(pathEnd) }

    /** Runs the main looper until [done] holds (network answers arrive on other threads). */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }
}
