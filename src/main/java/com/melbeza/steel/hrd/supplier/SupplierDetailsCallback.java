/*
 * Handles the supplier details request. A non-null result is not shown here; it is passed to
 * loadIsMySupplier, so the loading dialog stays open for that follow-up request. A null success
 * result leaves the screen unchanged. Failures close the dialog and show the network error or the
 * request error on the error view.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

import com.melbeza.steel.hrd.supplier.model.SupplierDetailsInfo;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class SupplierDetailsCallback extends SimpleResultCallback<SupplierDetailsInfo> {
    final SupplierDetailsActivity supplierDetailsActivity;

    SupplierDetailsCallback(SupplierDetailsActivity activity) {
        supplierDetailsActivity = activity;
    }

    @Override
    public void onSuccess(SupplierDetailsInfo result) {
        if (supplierDetailsActivity.isActivityGone()) {
            return;
        }
        if (result != null) {
            supplierDetailsActivity.loadIsMySupplier(result);
        }
    }

    @Override
    public void onFail(String error, SupplierDetailsInfo result) {
        if (supplierDetailsActivity.isActivityGone()) {
            return;
        }
        // A call cancelled through the loading dialog also finishes the screen, so no error is
        // shown for it.
        if (supplierDetailsActivity.supplierDetailsCall.isCanceled()) {
            return;
        }
        supplierDetailsActivity.loadingDialog.dismiss();
        supplierDetailsActivity.errorView.setVisibility(View.VISIBLE);
        supplierDetailsActivity.errorView.showNetError();
    }

    @Override
    public void onReqFailure(String errorCode, String errorInfo, SupplierDetailsInfo result) {
        if (supplierDetailsActivity.isActivityGone()) {
            return;
        }
        if (supplierDetailsActivity.supplierDetailsCall.isCanceled()) {
            return;
        }
        supplierDetailsActivity.loadingDialog.dismiss();
        supplierDetailsActivity.errorView.setVisibility(View.VISIBLE);
        supplierDetailsActivity.errorView.showRepErrorMessage(errorInfo);
    }
}
