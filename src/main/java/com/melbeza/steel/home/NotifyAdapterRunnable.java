/*
 * Runnable that calls notifyDataSetChanged on the host's adapter, for code that needs the call
 * wrapped as a Runnable.
 */
package com.melbeza.steel.home;

class NotifyAdapterRunnable implements Runnable {
    final SellerHomeFragment host;

    NotifyAdapterRunnable(SellerHomeFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.adapter.notifyDataSetChanged();
    }
}
