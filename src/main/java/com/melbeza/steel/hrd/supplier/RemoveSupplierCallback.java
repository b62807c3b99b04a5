/*
 * Handles the result of removing the shown supplier from the user's list. On success it broadcasts
 * the supplier-change intent and, if the activity is still alive, shows a toast and closes the
 * loading dialog. It also resets the button to the add text and unselected star, clears
 * isMySupplier and turns off the adapter's distance display. On failure, SimpleResultCallback
 * handles the error first, then the dialog closes and the button is re-enabled.
 */
package com.melbeza.steel.hrd.supplier;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

class RemoveSupplierCallback extends SimpleResultCallback<Object> {
    final SupplierDetailsActivity activity;

    RemoveSupplierCallback(SupplierDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorType, Object data) {
        super.onFail(errorType, data);
        if (activity.isActivityGone()) {
            return;
        }
        activity.loadingDialog.dismiss();
        activity.mySupplierButton.setEnabled(true);
    }

    @Override
    public void onSuccess(Object value) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("melbeza.intent.action.supplier_change_receiver"));
        if (activity.isActivityGone()) {
            return;
        }
        ToastUtils.showToastOnce(activity, activity.getString(R.string.text_alrady_remove));
        activity.loadingDialog.dismiss();
        activity.mySupplierButton.setEnabled(true);
        activity.mySupplierButton.setText(R.string.add_to_my_supplier_list);
        activity.mySupplierButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_star_un_selected, 0, 0);
        activity.isMySupplier = false;
        activity.supplierAdapter.setDistanceEnabled(activity.isMySupplier);
    }
}
