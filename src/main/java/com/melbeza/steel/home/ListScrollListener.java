package com.melbeza.steel.home;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.im.tracking.UmengTracker;

/**
 * Hook for the LRecyclerView events: pull-to-refresh, scrolling that
 * toggles the search bar, bottom-of-list for pagination.
 */
class ListScrollListener implements LRecyclerView.LScrollListener {
    /** The owning fragment whose list state these callbacks read and update. */
    final SellerHomeFragment owner;

    ListScrollListener(SellerHomeFragment owner) {
        this.owner = owner;
    }

    /**
     * Paging is skipped while the list is empty.
     */
    @Override
    public void onBottom() {
        // No data to load.
        if (owner.orders.size() == 0) {
            return;
        }
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(owner.recyclerView);
        // Only Normal or NetWorkError start a page load, so a failed page can be retried. Setting
        // Loading first stops repeat triggers until the footer state changes.
        if (state == LoadingFooter.State.Normal || state == LoadingFooter.State.NetWorkError) {
            RecyclerViewStateUtils.setFooterViewState(owner.recyclerView, LoadingFooter.State.Loading);
            // Load next page.
            owner.recommendModel.requestPage(owner.currentPage, true);
        }
    }

    /**
     * Refresh reloads recommendations, resets paging, reloads orderRightModel and refreshes the
     * remote config.
     */
    @Override
    public void onRefresh() {
        owner.reloadRecommendations();
        owner.resetLoading();
        owner.orderRightModel.requestOrderRight();

        UmengTracker.trackRefresh();

        ConfigManager.getInstance(owner.getContext()).refreshConfig();
    }

    @Override
    public void onScrollUp() {
    }

    @Override
    public void onScrollDown() {
    }

    /**
     * The header top goes negative as it scrolls up. With a threshold of 100, a top of -100 hides
     * the search bar and -99 shows it.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        // Toggle the search bar once the header has scrolled past the threshold.
        if (owner.topHeaderView.getTop() <= -owner.searchSwitchThreshold) {
            owner.searchBar.expand();
        } else {
            owner.searchBar.collapse();
        }
    }
}
