/*
 * Handles the response of the existing-order lookup started by
 * ServicePayRequest.loadExistingOrder: on either outcome it dismisses the loading dialog that
 * request showed, then passes the order or the error message to the optional listener.
 */
package com.melbeza.steel.order.loader;

import android.app.Dialog;

import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.order.model.OrderServicePayInfo;

final class ExistingOrderCallback extends BaseModelIMCallback<BaseModelIM<OrderServicePayInfo.ExistingOrder>, OrderServicePayInfo.ExistingOrder> {

    final BaseActivity activity;
    final Dialog dialog;
    final ServicePayRequest.ExistingOrderListener listener;

    ExistingOrderCallback(BaseActivity activity, Dialog dialog, ServicePayRequest.ExistingOrderListener listener) {
        this.activity = activity;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onSuccess(OrderServicePayInfo.ExistingOrder result) {
        // When resetTouchState returns true the response is dropped at once, so the dialog stays
        // shown and the listener is not called.
        if (activity.resetTouchState()) {
            return;
        }
        DialogUtils.dismissDialog(dialog);
        // A null listener is allowed; the dialog has already been dismissed by this point.
        if (listener != null) {
            listener.onExistingOrderLoaded(result);
        }
    }

    @Override
    public void onFail(String errorMessage) {
        if (activity.resetTouchState()) {
            return;
        }
        DialogUtils.dismissDialog(dialog);
        if (listener != null) {
            listener.onExistingOrderFail(errorMessage);
        }
    }

}
