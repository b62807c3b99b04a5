/*
 * Receives the result of a virtual-number request for the supplier details screen. It dismisses
 * the activity's loading dialog, and on success with a non-null result it shows a dialog with the
 * result's two phone values.
 */
package com.melbeza.steel.hrd.supplier;

import com.melbeza.steel.hrd.supplier.model.VirtualNumInfo;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class VirtualNumCallback extends SimpleResultCallback<VirtualNumInfo> {
    /**
     * Activity reference
     */
    final SupplierDetailsActivity activity;

    VirtualNumCallback(SupplierDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(VirtualNumInfo result) {
        // Returns first when the activity is gone or destroyed, so no dialog is touched after the
        // screen has ended.
        if (activity.isActivityGone() || activity.isActivityDestroyed()) {
            return;
        }
        activity.loadingDialog.dismiss();
        if (result != null) {
            activity.showVirtualNumDialog(result.getPhonex(), result.getPhoneA());
        }
    }

    @Override
    public void onFail(String errorMsg, VirtualNumInfo result) {
        if (activity.isActivityGone() || activity.isActivityDestroyed()) {
            return;
        }
        super.onFail(errorMsg, result);
        activity.loadingDialog.dismiss();
    }
}
