/*
 * On click, records a tracking event, resets the owning dialog's filters, closes it and, if a
 * search listener is set, sends it a search model built from the reset state.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class ResetClickListener implements View.OnClickListener {
    final OrderListFilterDialog owner;

    ResetClickListener(OrderListFilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("报价管理-筛选-重置-点击");
        owner.reset();
        owner.dialog.dismiss();
        if (owner.searchListener != null) {
            owner.searchListener.onSearch(owner.buildSearchModel());
        }
    }
}
