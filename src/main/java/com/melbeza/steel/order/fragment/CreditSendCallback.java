/*
 * Handles the reply to the credit-order delivery request. Both outcomes close the loading dialog.
 * On success it shows a toast and closes the confirm dialog. If OrderListActivity is anywhere in
 * the activity stack, it starts another OrderListActivity, and then it finishes the dialog's host
 * activity. On failure the confirm dialog stays open.
 */
package com.melbeza.steel.order.fragment;

import android.app.Activity;
import android.content.Intent;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.ActivityStack;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.order.OrderListActivity;
import com.melbeza.steel.order.model.CreditSendReturnModel;

import java.util.List;

class CreditSendCallback extends SimpleResultCallback<CreditSendReturnModel> {

    final ConfirmClickListener listener;

    CreditSendCallback(ConfirmClickListener confirmClickListener) {
        listener = confirmClickListener;
    }

    @Override
    public void onSuccess(CreditSendReturnModel response) {
        // Dismissed before the lifecycle check, so the loading dialog closes even when the method
        // returns early.
        DialogUtils.dismissLoading(listener.host.loadingDialog);
        // Returns early when the activity is destroyed or finishing. The host context
        // must be an Activity for these casts.
        if (((Activity) listener.host.getContext()).isDestroyed() || ((Activity) listener.host.getContext()).isFinishing()) {
            return;
        }
        ToastUtils.showCenterText(listener.host.getContext(), "发货成功", 1, R.drawable.tick_icon);
        listener.host.dismiss();
        boolean isOrderPage = false;
        // The scan stops at the first entry whose component class name equals the order list's.
        // Other names are only logged.
        List<Activity> activityList = ActivityStack.getInstance().getActivities();
        for (Activity activity : activityList) {
            String activityName = activity.getComponentName().getClassName();
            if (activityName.equals("com.melbeza.steel.order.OrderListActivity")) {
                isOrderPage = true;
                break;
            } else {
                LogUtils.logDebug("xiaoming", activityName);
            }
        }
        if (isOrderPage) {
            listener.host.startActivity(new Intent(listener.host.getContext(), OrderListActivity.class));
        }
        ((Activity) listener.host.getContext()).finish();
    }

    @Override
    public void onFail(String message, CreditSendReturnModel creditSendReturnModel) {
        // Only the loading dialog is closed; the confirm dialog and its inputs remain as they
        // were.
        DialogUtils.dismissLoading(listener.host.loadingDialog);
    }
}
