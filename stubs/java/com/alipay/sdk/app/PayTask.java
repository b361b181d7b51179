// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. There is no Alipay here, so nothing is
// paid: payV2 answers one of the payment sheet's unpaid outcomes, in the map shape the callers hand
// to AliPayResult. The setting "alipay.resultStatus" (system property) picks it: "6001", the user
// backed out (cancelled, the default), or "4000", the payment failed. It never answers "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        boolean failed = "4000".equals(System.getProperty("alipay.resultStatus"));
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", failed ? "4000" : "6001");
        result.put("result", "");
        result.put("memo", failed ? "订单支付失败" : "用户取消");
        return result;
    }
}
