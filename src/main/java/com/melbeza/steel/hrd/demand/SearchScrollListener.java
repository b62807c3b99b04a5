/*
 * Drives the paging of the search results: a pull-to-refresh restarts from page 1, and reaching
 * the bottom asks for the current page.
 */
package com.melbeza.steel.hrd.demand;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class SearchScrollListener implements LRecyclerView.LScrollListener {

    final GrabOrderSearchResultActivity activity;

    SearchScrollListener(GrabOrderSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The flag and the page reset come before the request, so the activity can clear the old
        // orders when page 1 arrives.
        activity.pendingClear = true;
        activity.pageNumber = 1;
        RecyclerViewStateUtils.setFooterViewState(activity.listView, LoadingFooter.State.Normal);
        activity.requestPage(1);
        // refreshComplete runs as soon as requestPage returns.
        activity.listView.refreshComplete();
    }

    @Override
    public void onBottom() {
        // A Normal footer means no load is running, so a second bottom event during Loading starts
        // no request.
        if (RecyclerViewStateUtils.getFooterViewState(activity.listView) == LoadingFooter.State.Normal) {
            // An empty list starts no paging request; only a refresh fills it.
            if (activity.orders.size() > 0) {
                RecyclerViewStateUtils.setFooterViewState(activity.listView, LoadingFooter.State.Loading);
                // pageNumber is not changed here, so the activity must advance it.
                activity.requestPage(activity.pageNumber);
            }
        }
    }

    @Override
    public void onScrolled(int distanceX, int distanceY) {
    }

    @Override
    public void onScrollUp() {

    }
    @Override
    public void onScrollDown() {
    }
}
