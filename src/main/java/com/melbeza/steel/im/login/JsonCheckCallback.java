/*
 * Retrofit callback that reads the response body as a string and parses it into a JSON object.
 * Read or parse exceptions are caught with nothing further done, and network errors are ignored.
 */
package com.melbeza.steel.im.login;

import com.melbeza.steel.libutils.net.BaseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

class JsonCheckCallback extends BaseCallback<ResponseBody> {
    final LoginPresenter loginManager;

    JsonCheckCallback(LoginPresenter loginPresenter) {
        loginManager = loginPresenter;
    }

    @Override
    public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            String result = response.body().string();
            JSONObject json = new JSONObject(result);
        } catch (Exception e) {

        }
    }

    @Override
    public void onError(Call<ResponseBody> call, Throwable t) {

    }
}
