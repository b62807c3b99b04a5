/*
 * Handles the server reply to an authorization code exchange. A "1" code passes the returned login
 * key to the activity's phone login, and the codes "20001" and "20000" each open another screen
 * for result with the login key. Any other code shows the server's message or a default warning.
 * Outcomes are sent to the tracker with the phone, and the loading dialog is closed at the end
 * except on the "1" path.
 */
package com.melbeza.steel.im.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.im.model.AliLoginInfo;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.net.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * apk跳转授权回调
 */
class AliLoginCallback extends BaseCallback<AliLoginInfo> {
    final AliLoginActivity activity;
    final String phone;

    AliLoginCallback(AliLoginActivity aliLoginActivity, String phone) {
        this.activity = aliLoginActivity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(Call<AliLoginInfo> call, Response<AliLoginInfo> response) {
        // Only HTTP 200 is inspected; any other status is tracked as a network error, and a 200
        // with no body falls through to just closing the dialog.
        if (response.raw().code() == 200) {
            AliLoginInfo aliLoginInfo = response.body();
            if (aliLoginInfo != null) {
                if ("1".equals(aliLoginInfo.getCode())) {
                    String loginKey = aliLoginInfo.getLoginKey();
                    UmengTracker.trackLoginSuccess(phone, loginKey);
                    // Returning here skips the dialog dismissal below, so the loading dialog stays
                    // open on this path.
                    activity.loginWithPhone(loginKey);
                    return;
                } else if ("20001".equals(aliLoginInfo.getCode())) {
                    // This branch and the next both start a screen by action string with request
                    // code 5 and pass the login key; this one also passes the mobile number
                    // returned by the server.
                    Intent intent = new Intent();
                    intent.setAction("melbeza.login.authorizefial");
                    intent.putExtra("loginKey", aliLoginInfo.getLoginKey());
                    intent.putExtra("mobile", aliLoginInfo.getMobile());
                    activity.startActivityForResult(intent, 5);
                    UmengTracker.trackLoginWithParams("1688登录_手机号冲突", phone, aliLoginInfo.getMobile(), aliLoginInfo.getLoginKey());
                } else if ("20000".equals(aliLoginInfo.getCode())) {

                    Intent intent = new Intent();
                    intent.putExtra("loginKey", aliLoginInfo.getLoginKey());
                    intent.setAction("melbeza.login.authorizenophone");
                    activity.startActivityForResult(intent, 5);
                    UmengTracker.trackLoginWithParams("1688登录_未绑定手机号", phone, aliLoginInfo.getMobile(), aliLoginInfo.getLoginKey());
                } else {
                    UmengTracker.trackLoginWithParams("1688登录_失败", phone, aliLoginInfo.getMobile(), aliLoginInfo.getLoginKey());
                    String warn = activity.getString(R.string.auth_fial);
                    // The server's error message replaces the default resource text whenever it is
                    // non-empty.
                    if (!TextUtils.isEmpty(aliLoginInfo.errMsg())) {
                        warn = aliLoginInfo.errMsg();
                    }
                    logWithUrl(call, aliLoginInfo.getCode(), "授权失败");
                    Toast.makeText(activity, warn, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            UmengTracker.trackLoginWithParams("1688登录_网络错误", phone, "", "");
        }
        if (!activity.isFinishing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(Call<AliLoginInfo> call, Throwable t) {
        if (!activity.isFinishing()) {
            UmengTracker.trackLoginWithParams("1688登录_网络错误", phone, "", "");
            activity.loadingDialog.dismiss();
        }
    }
}
