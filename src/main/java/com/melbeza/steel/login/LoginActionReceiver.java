/*
 * Drives CustomLoginActivity from login broadcasts and picks a branch by intent action, reading
 * and writing the activity's fields directly. The auth action stores two extras and may open the
 * registration page. Completion dismisses the progress dialog and finishes the activity.
 * show_progress shows the dialog and refills the login fields, and failure dismisses the dialog
 * and clears the password field.
 */
package com.melbeza.steel.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.sdk.android.openaccount.OpenAccountSDK;
import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIService;
import com.melbeza.steel.libutils.data.PreferenceStore;

class LoginActionReceiver extends BroadcastReceiver {

    final CustomLoginActivity activity;
    LoginActionReceiver(CustomLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("auth_for_login".equals(intent.getAction())) {
            activity. savedLoginId = intent.getStringExtra("1688_auth_code");
            activity.savedPassword = intent.getStringExtra("login_or_regist");
            // Registration opens only when the "login_or_regist" extra is non-empty, and the auth
            // code is handed to loginCallback before the register page starts, so it is already
            // set when that page reports back.
            if (!TextUtils.isEmpty(activity.savedPassword)) {
                activity.loginCallback.setAuthCode(activity. savedLoginId);
                OpenAccountSDK.getService(OpenAccountUIService.class).showRegister(activity.getApplication(), CustomRegistActivity.class, activity.loginCallback);
            }
        } else if ("login_complite".equals(intent.getAction())) {
            // Each dialog branch checks for a dialog and a live activity first; finish still runs
            // either way.
            if (activity.progressDialog != null && !activity.isFinishing()) {
                activity.progressDialog.dismiss();
            }
            activity.finish();
        } else if ("show_progress".equals(intent.getAction())) {
            if (activity.progressDialog != null && !activity.isFinishing()) {
                activity.progressDialog.show();
            }
            // The stored user name defaults to an empty string when none has been saved.
            String savedLoginId = PreferenceStore.getInstance(activity.getApplicationContext()).getString("login_user_name", "");
            activity.loginIdEditText.setText(savedLoginId);
            // The password field shows a fixed mask, not a real password.
            activity.passwordEditText.setText("******");
        } else if ("login_fail".equals(intent.getAction())) {
            if (activity.progressDialog != null && !activity.isFinishing()) {
                activity.progressDialog.dismiss();
            }
            activity.passwordEditText.setText("");
        }
    }
}
