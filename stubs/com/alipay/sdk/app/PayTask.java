// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (plain): no Alipay here, so every payment ends as
// cancelled by the user (resultStatus "6001"), i.e. not paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Returns the result as resultStatus / result / memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
