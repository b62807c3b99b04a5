/*
 * Result callback for one item save among several running at once. pending holds the beans still
 * waiting, and the progress view is hidden only once that list is empty. Each outcome removes its
 * bean from pending and its call from the presenter's tracked calls.
 */
package com.melbeza.steel.hrd.demandv2;

import android.text.TextUtils;

import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

import java.util.List;

import retrofit2.Call;

class ItemSaveCallback extends SimpleResultCallback<String> {
    final DemandOrderPresenter owner;
    final List pending;
    final DemandOrderForm.DemandOrderFormBean bean;
    final Call call;

    ItemSaveCallback(DemandOrderPresenter owner, List pending, DemandOrderForm.DemandOrderFormBean bean, Call call) {
        this.owner = owner;
        this.pending = pending;
        this.bean = bean;
        this.call = call;
    }

    @Override
    public void onFail(String code, String msg) {
        super.onFail(code, msg);
        pending.remove(bean);
        // On failure the bean is marked with "4" and is removed from pending.
        DemandOrderPresenter.applySpecType(owner, bean, "4");
        // The last callback to arrive, whether success or failure, empties pending and hides
        // progress.
        if (pending.size() <= 0) {
            owner.view.hideProgress();
        }
        DemandOrderPresenter.removePendingCall(owner, call);
    }

    @Override
    public void onSuccess(String orderCode) {
        pending.remove(bean);
        // A non-empty order code is applied to this bean's spec type. An empty one sets "4" on the
        // selected product instead of on the bean.
        if (!TextUtils.isEmpty(orderCode)) {
            DemandOrderPresenter.applySpecType(owner, bean, orderCode);
        } else {
            DemandOrderPresenter.applySelectedProductType(owner, "4");
        }
        if (pending.size() <= 0) {
            owner.view.hideProgress();
        }
        DemandOrderPresenter.removePendingCall(owner, call);
    }
}
