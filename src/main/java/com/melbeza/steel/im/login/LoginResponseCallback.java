/*
 * Handles a login reply by extracting a login key and loading user info with it at once, with an
 * empty source tag. In dev login mode the key comes from a key=value body, otherwise from the JSON
 * loginKey field. On an HTTP error, a code other than "1", an empty key or any exception, it calls
 * the ProtocolListener's onCancel and shows a toast instead of broadcasting.
 */
package com.melbeza.steel.im.login;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.account.ProtocolListener;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.BaseCallback;
import com.melbeza.steel.libutils.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

class LoginResponseCallback extends BaseCallback<ResponseBody> {
    /**
     * Receives onCancel on each failure path and is not touched when a key is found.
     */
    final ProtocolListener loadingActivity;
    final LoginPresenter loginManager;
    final Activity activity;
    final ImNetService imService;

    LoginResponseCallback(LoginPresenter loginPresenter, ProtocolListener protocolListener, Activity activity, ImNetService imNetService) {
        loginManager = loginPresenter;
        loadingActivity = protocolListener;
        this.activity = activity;
        imService = imNetService;
    }

    @Override
    public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Logs both the raw OkHttp status and Retrofit's status code before the success check.
        LogUtils.debug("tester", "raw.code : " + response.raw().code() + " code : " + response.code());
        if (!response.isSuccessful()) {
            loadingActivity.onCancel();
            Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            String code;
            String message;
            String result = "";
            if ("dev".equals(LoginPresenter.loginType)) {
                result = response.body().string();
                String loginKeyTemp[] = result.split("=");
                if (loginKeyTemp != null && loginKeyTemp.length > 1) {
                    // For example "loginKey=abc" yields "abc"; a body without '=' resets result to
                    // empty, which leads to the empty-key failure below.
                    result = loginKeyTemp[1];
                } else {
                    result = "";
                }
            } else {
                result = response.body().string();
                JSONObject json = new JSONObject(result);
                code = json.getString("code");
                message = json.getString("message");
                if (!"1".equals(code)) {
                    logWithUrl(call, code, message);
                    loadingActivity.onCancel();
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    return;
                }
                result = json.getString("loginKey");
                // Records when this login key was received, before the new-register lookup can
                // throw.
                PreferenceStore.getDefaultInstanceCompat(MelbezaBaseApplication.instance).
                        putLong("loginkey_time", System.currentTimeMillis());
                // A missing isNewRegister field throws here and ends in the failure toast, even
                // though the key was already read.
                if (TextUtils.equals("true", json.getString("isNewRegister"))) {
                    Map<String, String> params = new HashMap<>();
                    // The phone comes from the stored login_user_name_temp value rather than from
                    // this reply.
                    params.put("phone_number", PreferenceStore.getInstance(activity.getApplicationContext()).
                            getString("login_user_name_temp", ""));
                    UmengTracker.trackEventWithParams("新注册用户" + PreferenceStore.getInstance(activity).
                            getString("LOGIN_OR_AB_TEST", ""), params);
                }
            }
            if (!TextUtils.isEmpty(result)) {
                // This call sits inside the try, so an exception from loadUserInfo is also handled
                // as a login failure.
                loginManager.loadUserInfo(activity, result, imService, "");
            } else {
                logWithUrl(call, "-1", "但是loginkey为空");
                loadingActivity.onCancel();
                Toast.makeText(activity, R.string.login_fail, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            loadingActivity.onCancel();
            Toast.makeText(activity, R.string.login_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Call<ResponseBody> call, Throwable t) {
        loadingActivity.onCancel();
        Toast.makeText(activity, R.string.login_fail, Toast.LENGTH_SHORT).show();
    }
}
