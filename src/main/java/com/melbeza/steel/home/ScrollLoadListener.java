/*
 * Asks the host to report exposure each time the list comes to rest, so reporting happens once per
 * stop rather than on every scroll step. onScrolled adds nothing beyond the base class.
 */
package com.melbeza.steel.home;

import androidx.recyclerview.widget.RecyclerView;

class ScrollLoadListener extends RecyclerView.OnScrollListener {
    final SellerHomeFragment host;

    ScrollLoadListener(SellerHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        super.onScrollStateChanged(recyclerView, scrollState);
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            host.reportExposure();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
