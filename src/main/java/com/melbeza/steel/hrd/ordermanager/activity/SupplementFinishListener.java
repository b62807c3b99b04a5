/*
 * Dialog callback that closes SupplementActivity when the user confirms; cancelling leaves the
 * screen open and does nothing else.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.libutils.utils.DialogBuilder;

class SupplementFinishListener implements DialogBuilder.DialogListener {
    final SupplementActivity activity;

    SupplementFinishListener(SupplementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {}
}
