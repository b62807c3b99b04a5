/*
 * A Runnable that tells the host's adapter its data changed; it needs the adapter to exist and
 * should run on the UI thread.
 */
package com.melbeza.steel.order.fragment;

class RefreshAdapterTask implements Runnable {

    final SteelFactoryFragment host;

    RefreshAdapterTask(SteelFactoryFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.adapter.notifyDataSetChanged();
    }
}
