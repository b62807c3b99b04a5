// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push), a push service not served by
// Maven Central: the result of a push service call.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
