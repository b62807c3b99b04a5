// Stand-in for the Aliyun no-captcha verification SDK (com.alibaba.verificationsdk), a captcha
// service not served by Maven Central. No captcha can be shown here: a verification passes at
// once on the main thread (status 1) with a fresh random session id, so that the app's flow goes
// on (the server replacement does not check it).
package com.alibaba.verificationsdk.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class VerifyActivity {

    public static final int VERIFY_SUCC = 1;

    public static void startSimpleVerifyUI(Context context, VerifyType type, String scene,
                                           String extra, final IActivityCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new HashMap<>();
                result.put("sessionID", UUID.randomUUID().toString());
                callback.onResult(VERIFY_SUCC, result);
            }
        });
    }
}
