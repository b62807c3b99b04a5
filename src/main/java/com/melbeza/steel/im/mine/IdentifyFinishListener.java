/*
 * Dialog listener for IdentifyActivity: confirming finishes the activity, while cancelling does
 * nothing and leaves it open.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.libutils.utils.DialogBuilder;

class IdentifyFinishListener implements DialogBuilder.DialogListener {
    final IdentifyActivity activity;

    IdentifyFinishListener(IdentifyActivity activity) {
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
