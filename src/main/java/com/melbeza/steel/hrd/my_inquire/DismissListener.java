/*
 * Dismiss handler for the bottom dialog that takes no action.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libview.a.f.BottomDialog;

class DismissListener implements BottomDialog.DismissListener {
    final OrderBillCommitActivity activity;

    DismissListener(OrderBillCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() { }
}
