/*
 * Retry handler for the search list's exception view that asks the fragment to refresh its data.
 */
package com.melbeza.steel.hrd.goods;

import com.melbeza.steel.view.ListExceptionView;

class SearchGoodsRetryListener implements ListExceptionView.OnRefreshListener {
    final SearchGoodsListFragment fragment;

    SearchGoodsRetryListener(SearchGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }
}
