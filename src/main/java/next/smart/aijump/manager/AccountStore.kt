package next.smart.aijump.manager

import next.smart.aijump.tools.SpTools

/**
 * The WeChat app id of the last payment started, kept in the settings (key sp_wechat_account_id)
 * for the WeChat Pay callback page, also after the process was restarted.
 */
object AccountStore {

    private const val KEY_SP_WECHAT_ACCOUNT_ID = "sp_wechat_account_id"

    fun setAccountId(accountId: String) {
        SpTools.putString(KEY_SP_WECHAT_ACCOUNT_ID, accountId)
    }

    fun getAccountId(): String = SpTools.getString(KEY_SP_WECHAT_ACCOUNT_ID)
}
