/*
 * Receives the reply to the register request that LoginKeyCallback sends, and only logs when the
 * body reports failure. Neither its result nor a network error changes the login flow, which
 * continues through the already posted delayed user info load.
 */
package com.melbeza.steel.im.login;

import com.melbeza.steel.im.model.RegistUserInfo;
import com.melbeza.steel.libutils.net.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我们的注册结果回调
 */
class RegistResultCallback extends BaseCallback<RegistUserInfo> {

    final LoginKeyCallback outer;

    RegistResultCallback(LoginKeyCallback loginKeyCallback) {
        outer = loginKeyCallback;
    }

    @Override
    public void onSuccess(Call<RegistUserInfo> call, Response<RegistUserInfo> response) {
        if (response == null || !response.isSuccessful()) {
            return;
        }
        RegistUserInfo registUserInfo = response.body();
        if (!registUserInfo.isSuccess()) {
            logWithUrl(call, registUserInfo.getCode(), response.message());
        }
    }

    @Override
    public void onError(Call<RegistUserInfo> call, Throwable t) {

    }
}
