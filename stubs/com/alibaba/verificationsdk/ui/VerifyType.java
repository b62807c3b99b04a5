// Stand-in for the Aliyun no-captcha verification SDK (com.alibaba.verificationsdk), a captcha
// service not served by Maven Central: the kinds of verification.
package com.alibaba.verificationsdk.ui;

public enum VerifyType {
    NOCAPTCHA
}
