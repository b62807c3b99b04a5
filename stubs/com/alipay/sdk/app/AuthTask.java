// Stand-in for the Alipay SDK (com.alipay.sdk), a payment/authorization service not served by
// Maven Central: no Alipay app or server is here, so every authorization answers "cancelled by
// the user" (resultStatus 6001) and nothing is ever authorized.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
