package next.smart.aijump.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import next.smart.aijump.event.PayMentResult
import next.smart.aijump.manager.AccountStore
import org.greenrobot.eventbus.EventBus

/**
 * WeChat Pay callback page: WeChat starts <app package>.wxapi.WXPayEntryActivity with the result
 * of a pay request. The result is handed on as a PayMentResult event (PurchaseCenterActivity
 * subscribes to it) and the page closes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // PurchaseCenterActivity stores the WeChat app id in AccountStore before it sends the request.
        api = WXAPIFactory.createWXAPI(this, AccountStore.getAccountId())
        handleWxIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleWxIntent(intent)
    }

    private fun handleWxIntent(intent: Intent) {
        // An intent that does not come from WeChat brings no response, so the page just closes.
        if (!api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(
                PayMentResult(resp.errCode == BaseResp.ErrCode.ERR_OK, resp.errStr ?: "")
            )
        }
        finish()
    }
}
