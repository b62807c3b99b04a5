/*
 * Loads the host's steel works list, then, if an adapter exists, posts a refresh onto the UI
 * thread through the context, which must be an Activity. It then marks the host ready and replays
 * any search keyword that was stored before loading finished.
 */
package com.melbeza.steel.order.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

class OrderLoadTask implements Runnable {

    final SteelFactoryFragment host;

    final Context context;

    OrderLoadTask(SteelFactoryFragment host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void run() {
        this.host.loadWorks();

        if (this.host.adapter != null) {
            ((Activity) this.context).runOnUiThread(new AdapterRefreshRunnable(this));
        }

        this.host.ready = true;
        if (!TextUtils.isEmpty(this.host.pendingSearch)) {
            this.host.filterByKeyword(this.host.pendingSearch);
        }
    }
}
