/*
 * Handles the server's reply to the logout request that LogoutManager sends. Only an
 * HTTP-successful reply whose body says the user was not logged out produces output: a log entry
 * through the base callback with code -1.
 */
package com.melbeza.steel.im.login;

import com.melbeza.steel.im.model.LoginOutInfo;
import com.melbeza.steel.libutils.net.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

class LogoutResponseCallback extends BaseCallback<LoginOutInfo> {
    final LogoutManager owner;

    LogoutResponseCallback(LogoutManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Call<LoginOutInfo> call, Response<LoginOutInfo> response) {
        // Non-2xx replies produce no output here.
        if (response.isSuccessful()) {
            LoginOutInfo mLoginOutInfo = response.body();
            if (!mLoginOutInfo.isLogOut()) {
                logWithUrl(call, "-1", "退出登录失败：" + mLoginOutInfo.getLoginKey());
            }
        }
    }

    @Override
    public void onError(Call<LoginOutInfo> call, Throwable t) {

    }
}
