/*
 * Drives paging for the my-supplier list. Pull-to-refresh requests page 1, and reaching the bottom
 * requests the fragment's current page while the footer is idle; other scroll events are ignored.
 */
package com.melbeza.steel.hrd.invite_supplier;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class SupplierScrollListener implements LRecyclerView.LScrollListener {

    final MySupplierFragment2 activity;

    SupplierScrollListener(MySupplierFragment2 activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }

    @Override
    public void onScrolled(int distanceX, int distanceY) {

    }

    @Override
    public void onBottom() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(activity.recyclerView);

        // Only a Normal footer starts a load. Loading blocks repeat requests while one is pending,
        // and TheEnd stops paging after the last page.
        if (state == LoadingFooter.State.Normal) {
            RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.Loading);
            activity.requestSuppliers(activity.currentPage);

        }
    }

    @Override
    public void onRefresh() {
        activity.requestSuppliers(1);
    }
}
