/*
 * Handles the result of adding the shown supplier to the user's list on SupplierDetailsActivity.
 * onStart shows the activity's loading dialog. onSuccess broadcasts a supplier-change intent, then
 * updates the star button, the isMySupplier flag and the adapter's distance display. onFailure
 * only closes the dialog and re-enables the button. Both result paths stop before touching views
 * once isActivityGone returns true.
 */
package com.melbeza.steel.hrd.supplier;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.supplier.area.SupplierHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;

class AddSupplierCallback implements SupplierHelper.AddSupplierListener {
    final SupplierDetailsActivity activity;

    AddSupplierCallback(SupplierDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.show(activity, "");
    }

    @Override
    public void onSuccess() {
        // The broadcast is sent before the isActivityGone check, so receivers hear of the change
        // even when the screen has already closed.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("melbeza.intent.action.supplier_change_receiver"));
        if (activity.isActivityGone()) {
            return;
        }
        ToastUtils.showToastOnce(activity, activity.getString(R.string.text_alrady_add));
        activity.loadingDialog.dismiss();
        activity.isMySupplier = true;
        activity.mySupplierButton.setEnabled(true);
        activity.mySupplierButton.setText(R.string.my_supplier);
        activity.mySupplierButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_star_selected, 0, 0);
        activity.supplierAdapter.setDistanceEnabled(activity.isMySupplier);
    }

    @Override
    public void onFailure(String errorType, String errorMessage, Object errorData) {
        if (activity.isActivityGone()) {
            return;
        }
        activity.loadingDialog.dismiss();
        activity.mySupplierButton.setEnabled(true);
    }
}
