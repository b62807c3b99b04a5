/*
 * Dialog listener for the edit-pay-day page: confirming finishes the activity, and cancelling does
 * nothing, so the page stays open.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.utils.DialogBuilder;

class EditPayDayBackCallback implements DialogBuilder.DialogListener {

    final EditPayDayActivity activity;
    EditPayDayBackCallback(EditPayDayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
