/*
 * Runnable that calls the host's reportExposure and nothing else.
 */
package com.melbeza.steel.home;

class RefreshRunnable implements Runnable {
    final SellerHomeFragment host;

    RefreshRunnable(SellerHomeFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.reportExposure();
    }
}
