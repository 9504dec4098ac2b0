package next.smart.aijump.tools

import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Starts the SDKs the app needs before its first API call: the OAID lookup, whose result goes into
 * the request headers and analytics events. The callback runs once, on the main thread, when the
 * lookup ends, fails to start, or has given no answer within [OAID_TIMEOUT_MS].
 */
object SdkInit {

    private const val OAID_TIMEOUT_MS = 5000L

    interface OnCallback {
        fun onInitFinished()
    }

    fun init(callback: OnCallback) {
        val mainHandler = Handler(Looper.getMainLooper())
        val finished = AtomicBoolean(false)
        val finish = Runnable {
            if (finished.compareAndSet(false, true)) {
                mainHandler.removeCallbacksAndMessages(null)
                callback.onInitFinished()
            }
        }
        mainHandler.postDelayed(finish, OAID_TIMEOUT_MS)
        try {
            OaidUtils.requestOaid { oaid ->
                logInfo(tag) { "oaid:$oaid" }
                mainHandler.post(finish)
            }
        } catch (e: Throwable) {
            // The OAID SDK could not start (for example its native library is missing); the app
            // goes on without an OAID.
            logInfo(tag) { "requestOaid failed:${e.message}" }
            mainHandler.post(finish)
        }
    }
}
