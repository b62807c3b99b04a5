/*
 * Main Retrofit callback base for BaseModelIM responses, routing each call to onSuccess,
 * onReqFailure or onFail and adding success and dialog hooks. Cancelled calls are dropped before
 * any reporting, and other exceptions go to StatsReporter first. Unlike the simpler callbacks,
 * every non-2XX response and every empty 2XX body produces a failure callback. By default a
 * failure shows a single toast through ToastUtils.showToastOnce, with fallback text when the
 * message is empty.
 */
package com.melbeza.steel.libutils.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonParseException;

import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.StatsReporter;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 统一业务响应状态校验
 */
public abstract class ResultCallback<T extends BaseModelIM<? extends R>, R> implements Callback<T> {
    private static final String TAG = "";
    //loginKey失效
    public static final String CODE_LOGIN_OOT = "";
    //loginKey不存在了
    public static final String CODE_LOGIN_INVALID = "";
    //强制升级错误类型
    public static final String CODE_FORCE_UPDATE = "2222";

    public static final String CODE_BE = "";

    //4XX有关的状态码、5XX有关的状态码、2XX有关的状态码
    private static final String CODE_4XX = "";
    private static final String CODE_5XX = "";
    private static final String CODE_2XX = "";

    private static Pattern PATTERN_5XX = Pattern.compile(CODE_5XX);
    private static Pattern PATTERN_4XX = Pattern.compile(CODE_4XX);
    private static Pattern PATTERN_2XX = Pattern.compile(CODE_2XX);
    private static Pattern PATTERN_BUSINESS_ERROR = Pattern.compile("");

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
    public void onFail(String msg, R data) {
        // Unlike the sibling callbacks, a null or empty message still shows a toast, using the
        // fallback text; data is not used here but is passed so overrides can use it.
        if (msg != null && msg.length() > 0) {
            ToastUtils.showToastOnce(MelbezaBaseApplication.instance, msg);
        } else {
            ToastUtils.showToastOnce(MelbezaBaseApplication.instance, "");
        }
    }

    /**
     * 弹出对话框(Activity销毁不弹出对话框)，需要用户选择
     * @param context 上下文
     * @param message 内容
     * @param title 标题
     * @param confirm 确认
     * @param cancel 取消
     * @param buttonListener 进一步的处理
     */
    public void onFailDailog(Context context, String title, String message, String confirm, String cancel, CommonDialog.ButtonListener buttonListener) {
        // For a BaseActivity, resetTouchState() decides, and a true result suppresses the dialog.
        if (context instanceof BaseActivity) {
            if (((BaseActivity) context).resetTouchState()) {
                return;
            }
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }
        if (context != null) {
            new CommonDialog.DialogBuilder(context).setTitle(title).setMessage(message).setCallback(buttonListener).setConfirmText(confirm).setCancelText(cancel).create(CommonDialog.class).show();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // A cancelled call is neither reported nor passed to any callback.
        if (call.isCanceled()) {
            return;
        }
        logHttpException(call, t);
        if (t instanceof SocketTimeoutException) {
            onFail("", null);
        } else if (t instanceof ConnectException) {
            onFail("", null);
        } else if (t instanceof JsonParseException) {
            onReqFailure("", "", null);
        } else if (t instanceof UnknownHostException) {
            onFail("", null);
        } else if (t instanceof com.google.gson.stream.MalformedJsonException) {
            onReqFailure("", "", null);
        } else {
            onFail("", null);
        }
    }

    /**
     * 返回值中的业务层错误
     * @param errorCode 错误码
     * @param msg 错误提示
     */
    public void onReqFailure(String errorCode, String msg, R data) {
        onFail(msg, data);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (PATTERN_2XX.matcher(response.raw().code() + "").find()) {
            T bModelIM = response.body();
            if (bModelIM == null) {
                // Here an empty body is a failure that shows the fallback toast, rather than a
                // silent return.
                onFail("", null);
                return;
            }
            String status = bModelIM.getStatus();
            if ("".equals(status) || bModelIM.isSuccess()) {
                // onSuccessMsg runs before onSuccess and also gets the server msg; the extra toast
                // appears only when showSuccessfulMsg() is overridden to return true.
                onSuccessMsg(bModelIM.getData(), bModelIM.getMsg());
                onSuccess(bModelIM.getData());
                if (showSuccessfulMsg()) {
                    ToastUtils.showToastOnce(MelbezaBaseApplication.instance, bModelIM.getMsg());
                }
            } else {
                String errorMessage = bModelIM.getMsg();
                // A null status fails this test and reaches the final branch, where it is passed
                // as an empty code, so onReqFailure never receives a null errorCode.
                if (!TextUtils.isEmpty(status)) {
                    if ("".equals(status)) {
                        Intent steelWarning = new Intent();
                        steelWarning.setClassName("", "");
                        steelWarning.putExtra("", 2);
                        // Only the request URL's path goes in the "url" extra;
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
                        // the application context.
                        steelWarning.putExtra("url", call.request().url().url().getPath());
                        steelWarning.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MelbezaBaseApplication.instance.startActivity(steelWarning);
                    } else if (CODE_FORCE_UPDATE.equals(status)) {
                        onReqFailure(status == null ? "" : status, errorMessage, bModelIM.getData());
                        MelbezaBaseApplication.instance.notifyStateListener(true);
                    } else {
                        onReqFailure(status == null ? "" : status, errorMessage, bModelIM.getData());
                    }
                } else {
                    onReqFailure(status == null ? "" : status, errorMessage, bModelIM.getData());
                }
            }
        } else if (response.raw().isRedirect()) {
            onReqFailure("", "", null);
        } else if (PATTERN_5XX.matcher(response.raw().code() + "").find()) {
            // Redirects, 5XX and any other non-2XX code all end in onReqFailure with null data.
            onReqFailure("", "", null);
        } else {
            onReqFailure("", "", null);
        }
    }

    /**
     * 仅在业务成功时调用
     * @param data 返回的数据
     */
    public abstract void onSuccess(R data);

    /**
     * 是否显示默认的成功，依据msg 显示 toast
     */
    public boolean showSuccessfulMsg() {
        // Default false; override it to toast the server msg after every success.
        return false;
    }

    /**
     * 成功时回调返回的数据及提示信息
     * @param data 返回的数据
     * @param msg 提示信息
     */
    public void onSuccessMsg(R data, String msg) {
    }
}
