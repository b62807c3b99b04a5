/*
 * Runs when the user confirms removing this supplier from their own list. It records a tracking
 * event, disables the supplier button so it cannot be pressed again, and then starts the removal.
 * Cancelling does nothing.
 */
package com.melbeza.steel.hrd.supplier;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;

class RemoveSupplierConfirmListener implements CommonDialog.ButtonListener {
    final SupplierDetailsActivity supplierDetailsActivity;

    RemoveSupplierConfirmListener(SupplierDetailsActivity activity) {
        supplierDetailsActivity = activity;
    }

    @Override
    public void onConfirm() {
        UmengTracker.trackEvent("供应商详情-移除我的供应商-点击");
        // 移除供应商
        supplierDetailsActivity.mySupplierButton.setEnabled(false);
        supplierDetailsActivity.removeFromMySupplier();
    }

    @Override
    public void onCancel() {
    }
}
