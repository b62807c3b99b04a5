/*
 * Receives the result of the add-contact verification request sent from AddContactVerifyActivity.
 * Both outcomes close that screen's loading dialog.
 */
package com.melbeza.steel.im.contact;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

class AddContactVerifyCallback extends ResultCallback<BaseModelIM<String>, String> {
    final AddContactVerifyActivity.SendRequestListener holder;

    AddContactVerifyCallback(AddContactVerifyActivity.SendRequestListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFail(String code, String message) {
        // The base class handles the failure first, then the dialog is dismissed, and the verify
        // screen stays open.
        super.onFail(code, message);
        holder.activity.loadingDialog.dismissDialog();
    }

    @Override
    public void onSuccess(String response) {
        // Success dismisses the dialog, closes the verify screen and shows the already-sent
        // string, so only a failure leaves the screen open.
        holder.activity.loadingDialog.dismissDialog();
        holder.activity.finish();
        ToastUtils.showToastOnce(holder.activity, holder.activity.getString(R.string.already_send));
    }
}
