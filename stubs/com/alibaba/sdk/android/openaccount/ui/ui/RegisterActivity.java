// Stand-in for the Aliyun OpenAccount sign-in SDK (com.alibaba.sdk.android.openaccount), a sign-in
// service not served by Maven Central: the sign-up screen (mobile number and SMS code).
package com.alibaba.sdk.android.openaccount.ui.ui;

import com.alibaba.sdk.android.openaccount.ui.widget.MobileInputBoxWithClear;
import com.alibaba.sdk.android.openaccount.ui.widget.SmsCodeInputBox;

public class RegisterActivity extends BaseLoginActivity {

    protected MobileInputBoxWithClear mobileInputBox;
    protected SmsCodeInputBox smsCodeInputBox;

    @Override
    protected void bindViews() {
        mobileInputBox = bind("mobile_input_box");
        smsCodeInputBox = bind("sms_code_input_box");
    }
}
