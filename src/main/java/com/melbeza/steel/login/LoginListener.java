/*
 * Contract between the login pages and their host: it extends the SDK's LoginCallback with a
 * success hook that also gets the page activity, an auth-code setter and one hook per page shown.
 * TYPE_LOGIN and TYPE_REGIST are the action types LoginWebViewActivity reads to choose its dialog
 * message.
 */
package com.melbeza.steel.login;

import android.app.Activity;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;

public interface LoginListener extends LoginCallback {
    void onLoginDone(Activity activity);
    void onLoginSuccess(OpenAccountSession session, Activity activity);
    int TYPE_LOGIN = 1;
    int TYPE_REGIST = 2;
    void setAuthCode(final String authCode);
    void onLoginPageShown(final CustomLoginActivity activity);
    void onNoPasswordPageShown(final CustomNoPasswordLoginActivity activity);
    void onResetPageShown(final CustomResetActvity activity);
    void onRegistPageShown(final CustomRegistActivity activity);
}
