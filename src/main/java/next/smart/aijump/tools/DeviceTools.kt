package next.smart.aijump.tools

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.webkit.WebSettings
import java.io.File
import java.util.UUID
import next.smart.aijump.base.BasicApplication

/**
 * Device facts for the request headers and the analytics events. Every reader returns a neutral
 * value (0, false or "") when the system refuses to answer.
 */
object DeviceTools {

    private const val KEY_SP_DEVICE_ID = "sp_device_id"

    private val context: Context get() = BasicApplication.getInstance()

    /**
     * An id made once per installation (a random UUID) and kept in the settings.
     */
    val deviceId: String
        get() {
            val saved = SpTools.getString(KEY_SP_DEVICE_ID, "")
            if (saved.isNotEmpty()) {
                return saved
            }
            val created = UUID.randomUUID().toString().replace("-", "")
            SpTools.putString(KEY_SP_DEVICE_ID, created)
            return created
        }

    /**
     * Battery charge in percent, 0 when unknown.
     */
    fun getBatteryLevel(): Int {
        return try {
            val manager = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
            val level = manager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: 0
            if (level in 0..100) level else 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * System screen brightness setting (0-255), 0 when it cannot be read.
     */
    fun getScreenBrightness(): Int {
        return try {
            Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 0)
        } catch (e: Exception) {
            0
        }
    }

    /**
     * True when a SIM card is present (any state other than absent or unknown).
     */
    fun hasSimCard(): Boolean {
        return try {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            val state = manager?.simState ?: TelephonyManager.SIM_STATE_UNKNOWN
            state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN
        } catch (e: Exception) {
            false
        }
    }

    /**
     * True while the battery is charging or full on a power source.
     */
    fun isCharging(): Boolean {
        return try {
            val intent: Intent? =
                context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            val status = intent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
            status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Heuristic from the build properties of the common emulators.
     */
    fun isEmulator(): Boolean {
        return (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("emulator")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")))
    }

    /**
     * True when test keys signed the system or an su binary is found.
     */
    fun isRooted(): Boolean {
        val tags = Build.TAGS
        if (tags != null && tags.contains("test-keys")) {
            return true
        }
        val paths = arrayOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/su/bin/su", "/system/app/Superuser.apk"
        )
        return paths.any {
            try {
                File(it).exists()
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * True when the Xposed bridge class can be loaded or shows up in the current stack.
     */
    fun isXposedHooked(): Boolean {
        try {
            Class.forName("de.robv.android.xposed.XposedBridge", false, ClassLoader.getSystemClassLoader())
            return true
        } catch (e: Throwable) {
        }
        return Throwable().stackTrace.any { it.className.contains("de.robv.android.xposed") }
    }

    /**
     * The WebView user agent, or the system http.agent when WebView is not available.
     */
    fun getUserAgent(): String {
        val userAgent: String? = try {
            WebSettings.getDefaultUserAgent(context)
        } catch (e: Throwable) {
            null
        }
        return if (userAgent.isNullOrEmpty()) System.getProperty("http.agent") ?: "" else userAgent
    }
}
