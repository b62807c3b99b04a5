/*
 * Retry handler for the order list's error view: it forces the list's refresh state when the list
 * exists, then always calls resetAndReload.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.view.ListExceptionView;

class RetryRefreshListener implements ListExceptionView.OnRefreshListener {
    final OrderListFragment fragment;

    RetryRefreshListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.listView != null) {
            fragment.listView.forceToRefresh();
        }
        fragment.resetAndReload();
    }
}
