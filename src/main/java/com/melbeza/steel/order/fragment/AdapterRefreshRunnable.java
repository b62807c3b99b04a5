/*
 * Redraws the whole adapter owned by the OrderLoadTask's host, packaged as a Runnable so it can be
 * posted.
 */
package com.melbeza.steel.order.fragment;

class AdapterRefreshRunnable implements Runnable {
    final OrderLoadTask host;

    AdapterRefreshRunnable(OrderLoadTask host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.host.adapter.notifyDataSetChanged();
    }
}
