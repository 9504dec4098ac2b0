/*
 * Starts an activity from any Context. It can pass one string extra under the key "extra_data" and
 * optional intent flags; a null argument adds nothing to the intent.
 */
package next.smart.aijump.extension

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

internal fun Context.startActivityWithExtra(
    targetActivity: Class<*>,
    extraKey: String? = null,
    flags: Int? = null
) {
    val intent = Intent(this, targetActivity).apply {
        extraKey?.let { putExtra("extra_data", it) }
        flags?.let { addFlags(it) }
    }

    when (this) {
        is AppCompatActivity -> {
            startActivity(intent)
        }
        else -> {
            startActivity(intent, null)
        }
    }
}
