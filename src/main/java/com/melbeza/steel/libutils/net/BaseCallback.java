package com.melbeza.steel.libutils.net;

import com.melbeza.steel.libutils.utils.StatsReporter;

import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base callback, report onFailure and pass success and error event to subclass.
 *
 * @param <T> The type parameter.
 */
public abstract class BaseCallback<T> implements Callback<T> {

    private void logFailure(Call<T> call, Throwable t) {
        HttpUrl requestUrl = call.request().url();
        StatsReporter.reportHttpException(requestUrl == null ? "" : requestUrl.toString(), t);
    }

    public void logWithUrl(Call<T> call, String code, String msg) {
        HttpUrl requestUrl = call.request().url();
        StatsReporter.reportBusinessFail(requestUrl == null ? "" : requestUrl.toString(), code, msg);
    }

    @Override
    final public void onFailure(Call<T> call, Throwable t) {
        logFailure(call, t);
        onError(call, t);
    }

    @Override
    final public void onResponse(Call<T> call, Response<T> response) {
        onSuccess(call, response);
    }

    /**
     * Called when error occur.
     *
     * @param call The call.
     * @param t The error.
     */
    public abstract void onError(Call<T> call, Throwable t);

    /**
     * Called when response.
     *
     * @param call The call.
     * @param response The {@link Response}.
     */
    public abstract void onSuccess(Call<T> call, Response<T> response);

}
