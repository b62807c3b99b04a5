/*
 * Connects the goods list's loading events to the fragment: load-more requests the fragment's
 * stored next page, and refresh requests the first page.
 */
package com.melbeza.steel.hrd.supplier;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class SupplierGoodsLoadingListener implements XRecyclerView.LoadingListener{
    final SupplierGoodsFragment fragment;

    SupplierGoodsLoadingListener(SupplierGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // page is not incremented here; the callback advances it only after a response that has
        // items.
        fragment.loadPage(fragment.page);
    }

    @Override
    public void onRefresh() {
        fragment.loadPage(SupplierGoodsFragment.FIRST_PAGE);
    }
}
