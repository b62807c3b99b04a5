/*
 * Button handler for the dialog about leaving buyer authentication: confirming finishes the
 * activity, and cancelling does nothing, so the user stays on the screen.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.libutils.utils.CommonDialog;

class BuyerAuthCloseListener implements CommonDialog.ButtonListener {
    final BuyerAuthActivity activity;

    BuyerAuthCloseListener(BuyerAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
