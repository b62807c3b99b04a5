/*
 * Confirm handler for the alert dialog that CommitMaterialCallback shows after an "ALERT" failure.
 * It opens the order detail React page and closes the host activity with RESULT_OK.
 */
package com.melbeza.steel.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.rn.ReactFullscreenActivity;

class OrderDetailDialogListener implements CommonDialog.ButtonListener {
    final CommitMaterialCallback owner;

    OrderDetailDialogListener(CommitMaterialCallback commitMaterialCallback) {
        this.owner = commitMaterialCallback;
    }

    @Override // com.melbeza.steel.libutils.utils.CommonDialog.ButtonListener
    public void onConfirm() {
        // The fragment may have detached while the dialog was open, so attachment is checked again
        // here.
        if (this.owner.fragment.getActivity() != null) {
            Intent intent = new Intent(this.owner.fragment.getActivity(), ReactFullscreenActivity.class);
            intent.putExtra("componentName", "BuyQuoteServiceOrderDetailPage");
            Bundle bundle = new Bundle();
            // This page gets the id under "orderID", unlike the success page's "id" key.
            bundle.putLong("orderID", this.owner.fragment.orderId);
            intent.putExtra("launchOptions", bundle);
            this.owner.fragment.startActivity(intent);
            this.owner.fragment.getActivity().setResult(Activity.RESULT_OK);
            this.owner.fragment.getActivity().finish();
        }
    }

    @Override // com.melbeza.steel.libutils.utils.CommonDialog.ButtonListener
    public void onCancel() {
    }
}
