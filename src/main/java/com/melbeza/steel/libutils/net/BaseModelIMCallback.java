/*
 * Applies the same Retrofit-to-callback routing as the BaseModel variant, but to BaseModelIM
 * responses, where a status string and isSuccess decide success. Exceptions are reported through
 * StatsReporter with the request URL before routing. Parse errors count as business failures, and
 * every other exception goes to onFail. A business failure whose status equals a fixed literal
 * starts an activity from the application context instead of calling back.
 */
package com.melbeza.steel.libutils.net;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.JsonParseException;

import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.utils.StatsReporter;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 统一业务响应状态校验
 */
public abstract class BaseModelIMCallback<T extends BaseModelIM<? extends R>, R> implements Callback<T> {
    private static final String TAG = "";
    //loginKey失效
    public static final String LOGINKEY_INVALID = "";

    //5XX有关的状态码
    private static final String CODE_5XX = "";
    //4XX有关的状态码
    private static final String CODE_4XX = "";
    //2XX有关的状态码
    private static final String CODE_2XX = "";

    private static Pattern PATTERN_5XX = Pattern.compile(CODE_5XX);
    private static Pattern PATTERN_4XX = Pattern.compile(CODE_4XX);
    private static Pattern PATTERN_2XX = Pattern.compile(CODE_2XX);

    private void logHttpException(Call<T> call, Throwable t) {
        HttpUrl httpUrl = call.request().url();
        String url = httpUrl == null ? "" : httpUrl.toString();
        StatsReporter.reportHttpException(url, t);
    }

    private void toastMsg(String msg) {
        Toast.makeText(MelbezaBaseApplication.instance, "", Toast.LENGTH_SHORT).show();
    }

    /**
     * 所有错误回调的统一入口
     * @param msg 错误提示
     */
    public void onFail(String msg) {
        // Toasts through the application instance, so it works without a live Activity; a null or
        // empty message shows nothing.
        if (msg != null && msg.length() > 0) {
            Toast.makeText(MelbezaBaseApplication.instance, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        logHttpException(call, t);
        if (t instanceof SocketTimeoutException) {
            onFail("");
        } else if (t instanceof ConnectException) {
            onFail("");
        } else if (t instanceof JsonParseException) {
            onReqFailure("", "");
        } else {
            onFail("");
        }
    }

    /**
     * 返回值中的业务层错误
     * @param code 错误码
     * @param msg 错误提示
     */
    public void onReqFailure(String code, String msg) {
        onFail(msg);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Status codes are checked as decimal strings in the order 2XX, redirect, 5XX, 4XX; a code
        // none of these match triggers no callback at all.
        if (PATTERN_2XX.matcher(response.raw().code() + "").find()) {
            T bModelIM = response.body();
            if (bModelIM == null) {
                // A 2XX response with no body ends here with no callback.
                return;
            }
            // Success is either a status equal to the literal or isSuccess() returning true;
            // onSuccess then receives getData().
            if ("".equals(bModelIM.getStatus()) || bModelIM.isSuccess()) {
                onSuccess(bModelIM.getData());
            } else {
                if ("".equals(bModelIM.getStatus())) {
                    Intent powerfulSteelError = new Intent();
                    powerfulSteelError.setClassName("", "");
                    powerfulSteelError.putExtra("", 2);
                    // Only the request URL's path, without host or query string, goes in the "url"
                    // extra.
                    powerfulSteelError.putExtra("url", call.request().url().url().getPath());
                    // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called on the
                    // application context rather than an Activity; without it Android refuses the
                    // launch.
                    powerfulSteelError.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MelbezaBaseApplication.instance.startActivity(powerfulSteelError);
                } else {
                    // Other business errors pass the server's status and msg on to onReqFailure.
                    onReqFailure(bModelIM.getStatus(), bModelIM.getMsg());
                }
            }
        } else if (response.raw().isRedirect()) {
            onReqFailure("", "");
        } else if (PATTERN_5XX.matcher(response.raw().code() + "").find()) {
            onReqFailure("", "");
        } else if (PATTERN_4XX.matcher(response.raw().code() + "").find()) {
            onReqFailure("", "");
        }
    }

    /**
     * 仅在业务成功时调用
     * @param data 返回的数据
     */
    public abstract void onSuccess(R data);
}
