/*
 * Gates an action behind two checks. Users who are not VIP are sent to the purchase center, and
 * VIP users for whom isMember() holds are sent to login. Only the remaining users run the action.
 */
package next.smart.aijump.extension

import android.content.Context
import android.content.Intent
import next.smart.aijump.feature.page.LoginActivity
import next.smart.aijump.feature.page.PurchaseCenterActivity
import next.smart.aijump.tools.BaseTools
import next.smart.aijump.tools.DataTools

internal fun runIfAllowed(context: Context, action: () -> Unit) {
    if (!DataTools.isVip()) {
        context.startActivity(Intent(context, PurchaseCenterActivity::class.java))
    } else if (!BaseTools.isNotMember()) {
        context.startActivity(Intent(context, LoginActivity::class.java))
    } else {
        action()
    }
}
