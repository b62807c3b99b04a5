/*
 * When the order widget is tapped, records an event and scrolls the list past the top header.
 */
package com.melbeza.steel.home;

import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.im.tracking.UmengTracker;

class ScrollToOrderListener implements SellerHasOrdeedrWidgtView.OrderClickListener {
    final SellerHomeFragment host;

    ScrollToOrderListener(SellerHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onOrderClick() {
        UmengTracker.trackScrollToOrders();

        int[] pos = new int[2];
        host.topHeaderView.getLocationOnScreen(pos);
        // The distance is the header's on-screen top plus its height, minus the status bar height.
        // For example, top 400, height 200 and status bar 60 scroll by 540.
        host.recyclerView.smoothScrollBy(0, pos[1] + host.topHeaderView.getHeight() - SystemUtils.getStatusBarHeight(host.getContext()));
    }
}
