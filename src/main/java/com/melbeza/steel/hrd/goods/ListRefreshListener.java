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
        fragment.presenter.loadMore();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the first page and records a page view.
        fragment.presenter.reload(true);
        fragment.trackPageView();
    }
}
