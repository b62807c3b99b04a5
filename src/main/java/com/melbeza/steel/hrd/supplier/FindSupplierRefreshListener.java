/*
 * Paging hooks for the supplier list. Load-more advances activity.page and asks the presenter for
 * that page. Refresh clears noMoreData, resets page to 1 and loads it.
 */
package com.melbeza.steel.hrd.supplier;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class FindSupplierRefreshListener implements XRecyclerView.LoadingListener {
    final FindSupplierActivity activity;

    FindSupplierRefreshListener(FindSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The increment happens before the request, so page already holds the new number while
        // that page is loading.
        ++activity.page;
        activity.presenter.loadPage(activity.page);
    }

    @Override
    public void onRefresh() {
        activity.noMoreData = false;
        activity.page = 1;
        activity.presenter.loadPage(activity.page);
    }
}
