/*
 * Closes the DING page when the leave dialog is confirmed, reaching the activity through the back
 * listener; cancelling keeps the page open.
 */
package com.melbeza.steel.im.ding;

import com.melbeza.steel.libutils.utils.DialogBuilder;

class LeaveConfirmListener implements DialogBuilder.DialogListener {
    final BackClickListener outer;

    LeaveConfirmListener(BackClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm() {
        outer.activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
