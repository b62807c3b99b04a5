/*
 * Receives foreground and background events. Only going to the background has an effect: it sets
 * the host's pendingRefresh flag.
 */
package com.melbeza.steel.home;

import com.melbeza.steel.libutils.utils.ActivityStack;

class HomeLifecycleListener implements ActivityStack.ForegroundListener {
    final SellerHomeFragment host;

    HomeLifecycleListener(SellerHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onForeground() {
        // Do nothing.
    }

    @Override
    public void onBackground() {
        host.pendingRefresh = true;
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }
}
