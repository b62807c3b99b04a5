/*
 * Scroll callbacks for the order list where only reaching the bottom, which loads the next page,
 * and pull-to-refresh, which reloads from the start, do anything.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class ScrollLoadListener implements LRecyclerView.LScrollListener {
    final OrderListFragment fragment;

    ScrollLoadListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int dx, int dy) {

    }

    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }

    @Override
    public void onBottom() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(fragment.listView);

        // Only a Normal footer with existing orders loads more; setting Loading first makes later
        // bottom events skip until the footer state changes again.
        if (state == LoadingFooter.State.Normal && fragment.orders.size() > 0) {
            RecyclerViewStateUtils.setFooterViewState(fragment.listView, LoadingFooter.State.Loading);
            fragment.loadOrders(fragment.page);
        }
    }

    @Override
    public void onRefresh() {
        fragment.resetAndReload();
    }
}
