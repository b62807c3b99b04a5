/*
 * Dialog listener for the bill commit screen: confirming closes the activity, while cancelling
 * leaves it open because onCancel does nothing.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libutils.utils.DialogBuilder;

class CommitFinishListener implements DialogBuilder.DialogListener {
    private final OrderBillCommitActivity activity;

    CommitFinishListener(OrderBillCommitActivity activity) {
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
