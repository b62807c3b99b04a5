/*
 * Turns a login reply into a login key and starts two follow-ups with it. A user info load is
 * posted one second later through DelayedLoginTask, and a register request whose reply goes to
 * RegistResultCallback is sent immediately. In dev login mode the key is read from a key=value
 * body; otherwise the body is JSON with code, message and loginKey fields. Failing to get a key
 * sends the presenter's login-fail broadcast.
 */
package com.melbeza.steel.im.login;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.melbeza.steel.im.model.RegistUserInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.BaseCallback;
import com.melbeza.steel.libutils.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 登录结果回调 拿到loginKey后延迟加载用户信息并注册后台
 */
class LoginKeyCallback extends BaseCallback<ResponseBody> {

    final LoginPresenter loginManager;
    final String phone;
    final Activity activity;
    final ImNetService imService;

    LoginKeyCallback(LoginPresenter loginPresenter, String phone, Activity activity, ImNetService imNetService) {
        loginManager = loginPresenter;
        this.phone = phone;
        this.activity = activity;
        imService = imNetService;
    }

    @Override
    public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Starts empty, so any path that never assigns a key ends in the empty-key failure check
        // below.
        String loginKey = "";
        if (response != null && response.isSuccessful()) {
            if (response.body() != null) {
                try {
                    String code;
                    String message;
                    if ("dev".equals(LoginPresenter.loginType)) {
                        String result = response.body().string();
                        // Takes the text after the first '='; for example "loginKey=abc" gives
                        // "abc" and "a=b=c" gives "b", while a body with no '=' leaves the key
                        // empty.
                        String loginKeyTemp[] = result.split("=");
                        if (loginKeyTemp != null && loginKeyTemp.length > 1) {
                            loginKey = loginKeyTemp[1];
                        }
                    } else {
                        String result = response.body().string();
                        JSONObject json = new JSONObject(result);
                        code = json.getString("code");
                        message = json.getString("message");
                        if (!"1".equals(code)) {
                            logWithUrl(call, code, message);
                            loginManager.sendLoginFailBroadcast(activity);
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            loginKey = json.getString("loginKey");
                            // The key is already set before this lookup, so if isNewRegister is
                            // missing, the exception is caught and the login still continues with
                            // that key.
                            if (TextUtils.equals("true", json.getString("isNewRegister"))) {
                                Map<String, String> params = new HashMap<>();
                                params.put("phone_number", phone);
                                // The event name ends with the stored LOGIN_OR_AB_TEST value, or
                                // with nothing if that value is unset.
                                UmengTracker.trackEventWithParams("新注册用户" + PreferenceStore.getInstance(activity).getString("LOGIN_OR_AB_TEST", ""), params);
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.debug("tester", "e: " + e.getMessage());
                }
                if (TextUtils.isEmpty(loginKey)) {
                    loginManager.sendLoginFailBroadcast(activity);
                    return;
                }
                // The register request below is enqueued right away, so it starts before this
                // delayed user info load runs.
                loginManager.handler.postDelayed(new DelayedLoginTask(this, loginKey), 1000);
                //注册后台
                UmengTracker.trackRegistration();
                Call<RegistUserInfo> registerCall = imService.register(ApiEndpoints.LOGISTICS_REGISTER_URL, loginKey);
                registerCall.enqueue(new RegistResultCallback(this));
            }
        } else {
            loginManager.sendLoginFailBroadcast(activity);
        }
    }

    @Override
    public void onError(Call<ResponseBody> call, Throwable t) {
        loginManager.sendLoginFailBroadcast(activity);
    }
}
