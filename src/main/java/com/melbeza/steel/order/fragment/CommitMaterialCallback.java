/*
 * Handles the response to PayMaterialFragment's payment material submission. Each handler first
 * checks that the fragment is still attached and does nothing otherwise, then dismisses the shared
 * progressDialog. Success opens the success page and closes the host activity with RESULT_OK. An
 * "ALERT" failure shows its message in a dialog that leads to the order detail page, and other
 * failures fall back to the base class handling.
 */
package com.melbeza.steel.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.rn.ReactFullscreenActivity;

class CommitMaterialCallback extends BaseModelIMCallback<BaseModelIM<Object>, Object> {
    final PayMaterialFragment fragment;

    CommitMaterialCallback(PayMaterialFragment payMaterialFragment) {
        this.fragment = payMaterialFragment;
    }

    @Override // com.melbeza.steel.libutils.net.BaseModelIMCallback, com.melbeza.steel.libutils.net.BaseModelCallback
    public void onFail(String msg) {
        if (this.fragment.getActivity() != null) {
            DialogUtils.dismiss(this.fragment.progressDialog);
            super.onFail(msg);
        }
    }

    @Override // com.melbeza.steel.libutils.net.BaseModelIMCallback, com.melbeza.steel.libutils.net.BaseModelCallback
    public void onReqFailure(String code, String msg) {
        if (this.fragment.getActivity() != null) {
            DialogUtils.dismiss(this.fragment.progressDialog);
            // For "ALERT" the server message becomes the dialog title. The dialog has only a
            // confirm button and ignores taps outside it.
            if (TextUtils.equals("ALERT", code)) {
                new CommonDialog.DialogBuilder(this.fragment.getActivity()).setTitle(msg).setShowCancel(false).setConfirmText("知道了").setCallback(new OrderDetailDialogListener(this)).setCanceledOnTouchOutside(false).create(CommonDialog.class).show();
            } else {
                super.onReqFailure(code, msg);
            }
        }
    }

    @Override // com.melbeza.steel.libutils.net.BaseModelIMCallback
    public void onSuccess(Object obj) {
        if (this.fragment.getActivity() != null) {
            DialogUtils.dismiss(this.fragment.progressDialog);
            // The React screen gets the order id under "id" in launchOptions. RESULT_OK is set
            // before finish so the calling activity receives it.
            Intent intent = new Intent(this.fragment.getActivity(), ReactFullscreenActivity.class);
            intent.putExtra("componentName", "BuyQuoteSuccessPage");
            Bundle bundle = new Bundle();
            bundle.putLong("id", this.fragment.orderId);
            intent.putExtra("launchOptions", bundle);
            this.fragment.startActivity(intent);
            this.fragment.getActivity().setResult(Activity.RESULT_OK);
            this.fragment.getActivity().finish();
        }
    }
}
