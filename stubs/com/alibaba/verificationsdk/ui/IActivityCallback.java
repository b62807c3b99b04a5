// Stand-in for the Aliyun no-captcha verification SDK (com.alibaba.verificationsdk), a captcha
// service not served by Maven Central: the result of a verification.
package com.alibaba.verificationsdk.ui;

import java.util.Map;

public interface IActivityCallback {
    void onNotifyBackPressed();

    void onResult(int status, Map<String, String> result);
}
