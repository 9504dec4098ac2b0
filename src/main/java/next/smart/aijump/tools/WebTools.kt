/*
 * Opens the privacy policy or the user agreement in WebViewActivity, each with a fixed page
 * address and a title read through getStringRes from a string resource.
 */
package next.smart.aijump.tools

import android.content.Context
import next.smart.aijump.R
import next.smart.aijump.extension.getStringRes
import next.smart.aijump.feature.page.WebViewActivity

object WebTools {

    fun openPrivacyPolicy(context: Context) {
        WebViewActivity.start(context, "https://app.example/privacy.html", getStringRes(R.string.B))
    }

    fun openUserAgreement(context: Context) {
        WebViewActivity.start(context, "https://app.example/UserProtocol.html", getStringRes(R.string.i))
    }
}
