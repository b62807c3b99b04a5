/*
 * SDK login callback for CustomRegistActivity: a success goes to the activity's loginCallback
 * along with the activity, or is dropped when none is set. A failure has no effect in this class.
 */
package com.melbeza.steel.login;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;

class RegistLoginCallback implements LoginCallback {
    final CustomRegistActivity activity;

    RegistLoginCallback(CustomRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.alibaba.sdk.android.openaccount.model.OpenAccountSession openAccountSession) {
        if (activity.loginCallback != null) {
            activity.loginCallback.onLoginSuccess(openAccountSession, activity);
        }

        /**
         * login successfully
         */
    }

    @Override
    public void onFailure(int i, String s) {
        /**
         * login fail
         */
    }
}
