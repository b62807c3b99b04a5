/*
 * Drives paging and pull-to-refresh for the grab-order hall's list: reaching the bottom loads the
 * next page, pulling down refreshes the list, and the other scroll callbacks are ignored.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class GrabOrderScrollListener implements LRecyclerView.LScrollListener {

    final GrabOrderHallActivity activity;

    GrabOrderScrollListener(GrabOrderHallActivity context) {
        activity = context;
    }

    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }

    @Override
    public void onScrolled(int i, int i2) {

    }

    @Override
    public void onBottom() {
        // A load starts only with a Normal footer and at least one loaded order; switching the
        // footer to Loading first blocks repeat calls while the request for activity.page is in
        // flight.
        if (RecyclerViewStateUtils.getFooterViewState(activity.listView) == LoadingFooter.State.Normal && activity.orders.size() > 0) {
            RecyclerViewStateUtils.setFooterViewState(activity.listView, LoadingFooter.State.Loading);
            activity.requestPage(activity.page);
        }
    }

    @Override
    public void onRefresh() {
        this.activity.refreshList();
    }
}
