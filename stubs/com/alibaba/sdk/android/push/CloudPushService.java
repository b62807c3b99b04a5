// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push), a push service not served by
// Maven Central. No push channel can be opened here: registering fails with an error code, the
// account binding is kept locally, and no device id is issued.
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {

    private String account;

    public CloudPushService() {
    }

    public void register(Context context, CommonCallback callback) {
        if (callback != null) {
            callback.onFailed("-1", "push service unavailable");
        }
    }

    public void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        if (callback != null) {
            callback.onSuccess(account);
        }
    }

    public void unbindAccount(CommonCallback callback) {
        this.account = null;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }


    public String getDeviceId() {
        return null;
    }

    /** Clears the notifications the push service showed; it shows none here. */
    public void clearNotifications() {
    }
}
