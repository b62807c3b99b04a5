/*
 * Confirm in the leave dialog finishes LockOrderActivity; cancel does nothing here and leaves the
 * screen open.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.utils.CommonDialog;

class LockOrderExitCallback implements CommonDialog.ButtonListener {
    final LockOrderActivity activity;

    LockOrderExitCallback(LockOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        this.activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
