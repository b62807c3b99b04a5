/*
 * Handles the reply from the app's own account login. A 200 reply carrying a login key schedules
 * DelayedRegistTask on the presenter's handler one second later. Every other outcome sends the
 * presenter's login-fail broadcast.
 */
package com.melbeza.steel.im.login;

import android.app.Activity;
import android.text.TextUtils;

import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.model.BaseModel;
import com.melbeza.steel.libutils.net.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 自己的账号系统的登录回调
 */
class LoginCheckCallback extends BaseCallback<BaseModel> {
    final LoginPresenter loginManager;
    final Activity activity;
    final ImNetService imService;

    LoginCheckCallback(LoginPresenter loginPresenter, Activity activity, ImNetService imNetService) {
        loginManager = loginPresenter;
        this.activity = activity;
        imService = imNetService;
    }

    @Override
    public void onSuccess(Call<BaseModel> call, Response<BaseModel> response) {
        if (response.raw().code() == 200) {
            try {
                BaseModel model = response.body();
                // Exceptions thrown in this block are caught and fall through to the fail
                // broadcast below, just like a reply without a login key.
                if (model != null && !TextUtils.isEmpty(model.getLoginKey())) {
                    loginManager.handler.postDelayed(new DelayedRegistTask(this, model), 1000);
                    return;
                } else {
                    logWithUrl(call, model.getCode(), model.getErrorMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached on a non-200 status, a missing login key or a caught exception.
        loginManager.sendLoginFailBroadcast(activity);
    }

    @Override
    public void onError(Call<BaseModel> call, Throwable t) {
        loginManager.sendLoginFailBroadcast(activity);
    }
}
