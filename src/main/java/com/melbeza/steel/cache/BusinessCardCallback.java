/*
 * Completes a buyer card request: on success it dismisses the loading dialog and shows the card in
 * a BusinessCardDialog, and on failure it only dismisses the dialog. Both paths remove the call
 * from the pending list shared with the dialog's cancel listener. The dialog is touched only when
 * host.resetTouchState() returns false.
 */
package com.melbeza.steel.cache;

import android.app.Dialog;

import androidx.lifecycle.Lifecycle;

import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.view.BusinessCardDialog;
import com.melbeza.steel.view.model.BusinessCardModel;

import java.util.List;

import retrofit2.Call;

final class BusinessCardCallback extends SimpleResultCallback<BusinessCardModel> {
    final BaseActivity host;
    final Dialog dialog;
    final List pending;
    final Call call;

    BusinessCardCallback(BaseActivity host, Dialog dialog, List pending, Call call) {
        this.host = host;
        this.dialog = dialog;
        this.pending = pending;
        this.call = call;
    }

    @Override
    public void onSuccess(BusinessCardModel businessCardModel) {
        if (! host.resetTouchState()) {
            dialog.dismiss();
            if (businessCardModel != null) {
                // Showing the fragment only while the host is at least STARTED keeps the
                // transaction from running after the host has stopped.
                if (host.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    BusinessCardDialog businessCardDialog = new BusinessCardDialog();
                    businessCardDialog.setCardModel(businessCardModel);
                    businessCardDialog.show(host.getSupportFragmentManager(), "businesscard");
                }
            }
        }
        // Done on every outcome, so cancelling the dialog later only reaches calls still in
        // flight.
        pending.remove(call);
    }

    @Override
    public void onFail(String msg, BusinessCardModel model) {
        super.onFail(msg, model);
        if (! host.resetTouchState()) {
            dialog.dismiss();
        }
        pending.remove(call);
    }
}
