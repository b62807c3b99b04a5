package com.melbeza.steel.hrd.goods;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class ListRefreshListener implements XRecyclerView.LoadingListener {
    final SearchGoodsListFragment fragment;

    ListRefreshListener(SearchGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // load more
        fragment.presenter.confirmFilter();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh sets the presenter's multi-select flag and records a page view.
        fragment.presenter.setMultiSelect(true);
        fragment.trackPageView();
    }
}
