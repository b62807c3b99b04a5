/*
 * Handles the check of whether a supplier is already one of the user's own. The supplier details
 * passed in at construction are bound to the screen only after this answer arrives. Each outcome
 * first returns if the activity is gone and then closes the loading dialog. A null result, a
 * network failure and a request error each show the error view, each with a different message.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

import com.melbeza.steel.hrd.supplier.model.IsMySupplierInfo;
import com.melbeza.steel.hrd.supplier.model.SupplierDetailsInfo;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class IsMySupplierCallback extends SimpleResultCallback<IsMySupplierInfo> {
    final SupplierDetailsActivity supplierDetailsActivity;
    final SupplierDetailsInfo supplierDetailsInfo;

    IsMySupplierCallback(SupplierDetailsActivity activity, SupplierDetailsInfo info) {
        supplierDetailsActivity = activity;
        supplierDetailsInfo = info;
    }

    @Override
    public void onSuccess(IsMySupplierInfo result) {
        if (supplierDetailsActivity.isActivityGone()) {
            return;
        }
        supplierDetailsActivity.loadingDialog.dismiss();
        if (result != null) {
            // Stored before the details are bound; those details come from the constructor
            // argument, not from this result.
            supplierDetailsActivity.isMySupplier = result.isMySupplier();
            supplierDetailsActivity.coverView.setVisibility(View.GONE);
            supplierDetailsActivity.errorView.setVisibility(View.GONE);
            supplierDetailsActivity.bindDetails(supplierDetailsInfo);
        } else {
            supplierDetailsActivity.errorView.setVisibility(View.VISIBLE);
            supplierDetailsActivity.errorView.showRepError();
        }
    }

    @Override
    public void onFail(String error, IsMySupplierInfo result) {
        if (supplierDetailsActivity.isActivityGone()) {
            return;
        }
        supplierDetailsActivity.loadingDialog.dismiss();
        supplierDetailsActivity.errorView.setVisibility(View.VISIBLE);
        supplierDetailsActivity.errorView.showNetError();
    }

    @Override
    public void onReqFailure(String errorCode, String errorInfo, IsMySupplierInfo result) {
        if (supplierDetailsActivity.isActivityGone()) {
            return;
        }
        supplierDetailsActivity.loadingDialog.dismiss();
        supplierDetailsActivity.errorView.setVisibility(View.VISIBLE);
        supplierDetailsActivity.errorView.showRepErrorMessage(errorInfo);
    }
}
