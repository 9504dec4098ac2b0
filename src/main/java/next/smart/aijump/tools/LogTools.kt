package next.smart.aijump.tools

import android.util.Log
import next.smart.aijump.BuildConfig

/**
 * Log tag of the calling object: its simple class name.
 */
internal val Any.tag: String
    get() = javaClass.simpleName

/**
 * Log tag for account and sign-in messages.
 */
internal const val tagAuth = "AiJumpAuth"

/**
 * Info log in debug builds only; the message is built only when it is written.
 */
internal inline fun logInfo(tag: String, message: () -> String) {
    if (BuildConfig.DEBUG) {
        Log.i(tag, message())
    }
}
