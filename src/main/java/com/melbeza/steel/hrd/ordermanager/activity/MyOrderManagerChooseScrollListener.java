/*
 * Drives pull-to-refresh and load-more paging for the order choose list by passing list scroll
 * callbacks on to the choose view. A refresh resets the view and reloads it, while reaching the
 * bottom asks the view to load its current page.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class MyOrderManagerChooseScrollListener implements LRecyclerView.LScrollListener {
    final MyOrderManagerChooseView chooseView;

    MyOrderManagerChooseScrollListener(MyOrderManagerChooseView chooseView) {
        this.chooseView = chooseView;
    }

    @Override
    public void onRefresh() {
        chooseView.resetAndReload();
    }

    @Override
    public void onScrollUp() {
    }

    @Override
    public void onScrollDown() {
    }

    @Override
    public void onBottom() {
        // Requiring the Normal footer state stops repeated bottom events from starting overlapping
        // loads while one is in flight. With zero orders, nothing is requested here.
        if (RecyclerViewStateUtils.getFooterViewState(chooseView.recyclerView) == LoadingFooter.State.Normal
                && chooseView.orders.size() > 0) {
            // The footer is set to Loading before the request, so the check above rejects further
            // bottom events until something sets the footer back to Normal.
            RecyclerViewStateUtils.setFooterViewState(chooseView.recyclerView,
                    LoadingFooter.State.Loading);
            int page = chooseView.currentPage;
            chooseView.loadOrders(page);
        }
    }

    @Override
    public void onScrolled(int distanceX, int distanceY) {

    }
}
