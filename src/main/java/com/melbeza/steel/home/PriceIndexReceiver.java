/*
 * For the price-index action, only updates the summary view, and skips even that while the view is
 * null. Any other action this receiver gets triggers a full refresh of the host.
 */
package com.melbeza.steel.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class PriceIndexReceiver extends BroadcastReceiver {
    final SellerHomeFragment host;

    PriceIndexReceiver(SellerHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals("melbeza.intent.action_price_index", intent.getAction())) {
            if (host.summaryView != null) {
                host.summaryView.updatePriceIndex();
            }
        } else {
            host.refresh();
        }
    }
}
