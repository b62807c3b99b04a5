/*
 * Receives the supplier list network result for the fragment. When a call finishes, it clears the
 * fragment's tracked request only if that call is the one tracked, then passes on to the base
 * result handling. Success hides the loading dialog and shows either the empty state or the list.
 * Both failure paths hide the dialog and show the error view, with a different flag for each.
 */
package com.melbeza.steel.hrd.supplier;

import com.melbeza.steel.hrd.supplier.model.MySupplierInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class SupplierListCallback extends SimpleResultCallback<List<MySupplierInfo>> {

    final SupplierListBaseFragment fragment;

    SupplierListCallback(SupplierListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReqFailure(String code, String message, List<MySupplierInfo> data) {
        fragment.hideLoadingDialog();
        fragment.showError(true);
    }

    @Override
    public void onFailure(Call<BaseModelIM<List<MySupplierInfo>>> call, Throwable t) {
        // A stale call finishing after a newer request started leaves the newer tracked request in
        // place.
        if (fragment.request == call) {
            fragment.request = null;
        }
        super.onFailure(call, t);
    }

    @Override
    public void onResponse(Call<BaseModelIM<List<MySupplierInfo>>> call,
                           Response<BaseModelIM<List<MySupplierInfo>>> response) {
        if (fragment.request == call) {
            fragment.request = null;
        }
        super.onResponse(call, response);
    }

    @Override
    public void onSuccess(List<MySupplierInfo> result) {
        fragment.hideLoadingDialog();
        // A null list and an empty list both show the empty state.
        if (result == null || result.isEmpty()) {
            fragment.showEmpty();
        } else {
            fragment.showSuppliers(result);
        }
    }

    @Override
    public void onFail(String msg, List<MySupplierInfo> result) {
        fragment.hideLoadingDialog();
        fragment.showError(false);
    }
}
