/*
 * Network callback for submitting a complaint: whatever the outcome it clears the activity's
 * pending call and loading dialog before the base class handles it, and on success it confirms,
 * returns RESULT_OK and closes the screen.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.app.Activity;
import android.widget.Toast;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

class ComplaintCallback extends SimpleResultCallback<String> {
    final ComplainQuotationActivity activity;

    ComplaintCallback(ComplainQuotationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BaseModelIM<String>> call, Throwable t) {
        // Cleared before delegating so the activity no longer sees a request in flight, even if
        // the base handling throws.
        activity.commitCall = null;
        activity.dismissLoadingDialog();
        super.onFailure(call, t);
    }

    @Override
    public void onResponse(Call<BaseModelIM<String>> call, Response<BaseModelIM<String>> response) {
        // Same cleanup as onFailure, done for every response, whether it succeeds or not.
        activity.commitCall = null;
        activity.dismissLoadingDialog();
        super.onResponse(call, response);
    }

    @Override
    public void onSuccess(String info) {
        // The caller receives RESULT_OK only on success; failures leave the screen open.
        ToastUtils.showMessage(activity, "投诉成功", Toast.LENGTH_SHORT);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
