package next.smart.aijump.tools

import android.content.Context
import android.content.SharedPreferences
import next.smart.aijump.base.BasicApplication

/**
 * Key-value settings of the app, kept in one SharedPreferences file of the application context.
 */
object SpTools {

    private const val SP_NAME = "aijump_sp"

    // Looked up on each use (Android keeps one instance per file), so it always belongs to the
    // current application; a cached instance would outlive a new one (e.g. between tests).
    private val sp: SharedPreferences
        get() = BasicApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    fun getString(key: String): String {
        return getString(key, "")
    }

    fun getString(key: String, defValue: String): String {
        return sp.getString(key, defValue) ?: defValue
    }

    fun putString(key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return sp.getBoolean(key, defValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun getInt(key: String, defValue: Int): Int {
        return sp.getInt(key, defValue)
    }

    /**
     * Writes synchronously; returns whether the value reached storage.
     */
    fun putIntCommit(key: String, value: Int): Boolean {
        return sp.edit().putInt(key, value).commit()
    }

    /**
     * Writes in memory at once and to storage in the background.
     */
    fun putIntApply(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }
}
