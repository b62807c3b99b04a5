/*
 * Handles both buttons of a confirmation dialog shown by GrabOrderDetailActivityV2. The cancel
 * button just cancels the dialog, while ok records agreement acceptance for the current demand's
 * id and then dismisses the dialog.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.app.Dialog;
import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.DialogUtils;

class CancelConfirmClickListener implements View.OnClickListener {

    final GrabOrderDetailActivityV2 activity;
    final Dialog dialog;

    CancelConfirmClickListener(GrabOrderDetailActivityV2 orderDetailActivityV22, Dialog dialog) {
        this.activity = orderDetailActivityV22;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                this.dialog.cancel();
                return;
            case R.id.ok:
                GrabOrderDetailActivityV2 orderDetailActivityV2 = this.activity;
                // The id is read when the button is clicked, so orderInfo and its hrdDemand must
                // already be set by then.
                orderDetailActivityV2.saveAgreementAccepted(orderDetailActivityV2.orderInfo.hrdDemand.id);
                DialogUtils.dismissDialog(this.dialog);
                return;
            default:
                return;
        }
    }
}
