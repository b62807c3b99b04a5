package com.melbeza.steel.hrd.invite_supplier;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class FilterClickListener implements View.OnClickListener {
    final RecommendSupplierFragment owner;

    FilterClickListener(RecommendSupplierFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("邀请供应商-筛选-点击");
        if (owner.filterListener != null) {
            // A null displayed list counts as 0 suppliers.
            int count = owner.displayedSuppliers == null ? 0 : owner.displayedSuppliers.size();
            SupplierFilterView filterView = owner.filterListener.getFilterView();
            filterView.applySelection(owner.currentFilter, count);
            // The current filter and count are handed to the filter view first, then the filter drawer
            // is opened.
            owner.filterListener.openFilterDrawer();
        }
    }
}
