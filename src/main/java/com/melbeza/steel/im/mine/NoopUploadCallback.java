/*
 * Retrofit callback for a fire-and-forget upload from MineFragment; both the response and any
 * failure are ignored, so the caller never sees a result or an error.
 */
package com.melbeza.steel.im.mine;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NoopUploadCallback implements Callback<ResponseBody> {
    final MineFragment owner;

    NoopUploadCallback(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
