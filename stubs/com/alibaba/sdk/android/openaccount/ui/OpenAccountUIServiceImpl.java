// Stand-in for the Aliyun OpenAccount sign-in SDK (com.alibaba.sdk.android.openaccount), a sign-in
// service not served by Maven Central: starts the screen class the app gives, which reads the
// callback back through getLoginCallback.
package com.alibaba.sdk.android.openaccount.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.ui.ui.BaseLoginActivity;
import com.alibaba.sdk.android.openaccount.ui.ui.LoginActivity;
import com.alibaba.sdk.android.openaccount.ui.ui.NoPasswordLoginActivity;
import com.alibaba.sdk.android.openaccount.ui.ui.RegisterActivity;
import com.alibaba.sdk.android.openaccount.ui.ui.ResetPasswordActivity;

public class OpenAccountUIServiceImpl implements OpenAccountUIService {

    private static void start(Context context, Class<? extends BaseLoginActivity> activityClass,
                              LoginCallback callback) {
        BaseLoginActivity.setPendingCallback(activityClass, callback);
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void showLogin(Context context, Class<? extends LoginActivity> activityClass, LoginCallback callback) {
        start(context, activityClass, callback);
    }

    @Override
    public void showNoPasswordLogin(Context context, Class<? extends NoPasswordLoginActivity> activityClass,
                                    LoginCallback callback) {
        start(context, activityClass, callback);
    }

    @Override
    public void showRegister(Context context, Class<? extends RegisterActivity> activityClass, LoginCallback callback) {
        start(context, activityClass, callback);
    }

    @Override
    public void showResetPassword(Context context, Class<? extends ResetPasswordActivity> activityClass,
                                  LoginCallback callback) {
        start(context, activityClass, callback);
    }
}
