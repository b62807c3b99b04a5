/*
 * Handles the network result of withdrawing a complaint. Both raw Retrofit callbacks close the
 * activity's progress indicator before the base class handles the result. A successful withdrawal
 * reports RESULT_OK and closes the screen, and a server-side rejection shows a generic
 * server-error message.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

class ComplaintWithdrawCallback extends SimpleResultCallback<Object> {
    final ComplaintReasonActivity activity;
    final Context context;

    ComplaintWithdrawCallback(ComplaintReasonActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onFailure(Call<BaseModelIM<Object>> call, Throwable t) {
        activity.progressHelper.dismiss();
        super.onFailure(call, t);
    }

    @Override
    public void onResponse(Call<BaseModelIM<Object>> call, Response<BaseModelIM<Object>> response) {
        activity.progressHelper.dismiss();
        super.onResponse(call, response);
    }

    @Override
    public void onSuccess(Object d) {
        ToastUtils.showMessage(context, "撤销投诉成功", Toast.LENGTH_SHORT);
        // Tells the screen that started this one for a result that the withdrawal went through.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onReqFailure(String statusCode, String reason, Object d) {
        // The server's status and reason are not shown; the user sees the same retry-later text
        // for every rejection.
        ToastUtils.showToastRes(activity, R.string.server_error_try_later, Toast.LENGTH_SHORT);
    }
}
