/*
 * Receives the result of the supplier list request for the recommendation fragment. The success,
 * onFail and onReqFailure paths each clear the fragment's pending call and hide progress first.
 * Success numbers each supplier by its list position and hands the list over, a null or empty list
 * shows the empty state, and the two failure paths show the exception view.
 */
package com.melbeza.steel.hrd.invite_supplier;

import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import java.util.List;

import retrofit2.Call;

class SupplierListCallback extends ResultCallback<BaseModelIM<List<SupplierInfo>>, List<SupplierInfo>> {
    final RecommendSupplierFragment owner;

    SupplierListCallback(RecommendSupplierFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReqFailure(String code, String message, List<SupplierInfo> suppliers) {
        finishLoading();
        owner.showExceptionState(true);
    }

    @Override
    public void onFailure(Call<BaseModelIM<List<SupplierInfo>>> call, Throwable t) {
        // A canceled call returns without touching the fragment, so pendingCall and the progress
        // view are left as they are.
        if (call.isCanceled()) {
            return;
        }
        super.onFailure(call, t);
    }

    @Override
    public void onSuccess(List<SupplierInfo> suppliers) {
        finishLoading();
        if (suppliers == null || suppliers.isEmpty()) {
            owner.showEmptyState();
        } else {
            for (int i = 0; i < suppliers.size(); i++) {
                // Records the server order. For example, the third item gets 2, which the Multi
                // sort later uses to restore it.
                suppliers.get(i).defaultSortNumber = i;
            }
            owner.setSuppliers(suppliers);
        }
    }

    @Override
    public void onFail(String code, List<SupplierInfo> supplierInfo) {
        finishLoading();
        owner.showExceptionState(false);
    }

    private void finishLoading() {
        owner.pendingCall = null;
        owner.hideProgress();
    }
}
