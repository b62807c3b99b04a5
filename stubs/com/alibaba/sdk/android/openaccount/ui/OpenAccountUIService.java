// Stand-in for the Aliyun OpenAccount sign-in SDK (com.alibaba.sdk.android.openaccount), a sign-in
// service not served by Maven Central: opens the sign-in screens.
package com.alibaba.sdk.android.openaccount.ui;

import android.content.Context;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.ui.ui.LoginActivity;
import com.alibaba.sdk.android.openaccount.ui.ui.NoPasswordLoginActivity;
import com.alibaba.sdk.android.openaccount.ui.ui.RegisterActivity;
import com.alibaba.sdk.android.openaccount.ui.ui.ResetPasswordActivity;

public interface OpenAccountUIService {
    void showLogin(Context context, Class<? extends LoginActivity> activityClass, LoginCallback callback);

    void showNoPasswordLogin(Context context, Class<? extends NoPasswordLoginActivity> activityClass, LoginCallback callback);

    void showRegister(Context context, Class<? extends RegisterActivity> activityClass, LoginCallback callback);

    void showResetPassword(Context context, Class<? extends ResetPasswordActivity> activityClass, LoginCallback callback);
}
