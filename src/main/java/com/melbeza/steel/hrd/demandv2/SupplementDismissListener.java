/*
 * Dismiss listener for the supplement bottom dialog. Dismissing has no effect, and the stored
 * activity is never read.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.libview.a.f.BottomDialog;

class SupplementDismissListener implements BottomDialog.DismissListener {
    final DemandOrderSupplementActivity activity;

    SupplementDismissListener(DemandOrderSupplementActivity demandOrderSupplementActivity) {
        this.activity = demandOrderSupplementActivity;
    }

    @Override
    public void onDismiss() {
    }
}
