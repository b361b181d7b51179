// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. There is no Alipay here, so nothing is
// paid: payV2 answers "unpaid" as the payment sheet does when the user backs out (resultStatus
// "6001", cancelled), in the map shape the callers hand to AliPayResult.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
