/*
 * Connects the goods list's load-more gesture to loadGoods with the activity's pageIndex, which
 * the goods callback moves on after each non-empty page. Pull-to-refresh is ignored.
 */
package com.melbeza.steel.hrd.supplier;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class LoadMoreListener implements XRecyclerView.LoadingListener {
    final SupplierDetailsActivity supplierDetailsActivity;

    LoadMoreListener(SupplierDetailsActivity activity) {
        supplierDetailsActivity = activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        supplierDetailsActivity.loadGoods(supplierDetailsActivity.pageIndex);
    }
}
