/*
 * Forwards OpenAccount login results to CustomLoginActivity. A success goes to the activity's
 * loginCallback. A failure dismisses the progress dialog and toasts the SDK message unless the
 * code is one of three excluded values.
 */
package com.melbeza.steel.login;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;
import com.melbeza.steel.libutils.utils.ToastUtils;

class CustomLoginCallback implements LoginCallback {
    final CustomLoginActivity activity;
    CustomLoginCallback(CustomLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OpenAccountSession openAccountSession) {
        // With no loginCallback set, a success is dropped silently.
        if (activity.loginCallback != null) {
            activity.loginCallback.onLoginSuccess(openAccountSession, activity);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // Once the activity is finishing, neither the dialog nor the toast is touched.
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        if (code != 10102 && code != 10100 && code != 10101) {
            ToastUtils.showToastOnce(activity.getApplication(), message);
        }
    }
}
