package com.melbeza.steel.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Refreshes the price index on price index broadcasts and the whole page on any other.
 */
class BuyerPriceIndexReceiver extends BroadcastReceiver {

    final HomePage owner;

    BuyerPriceIndexReceiver(HomePage owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals("melbeza.intent.action_price_index", action)) {
            // Without a widget loader, the price index broadcast is dropped rather than turned
            // into a full refresh.
            if (null != owner.widgetLoader) {
                owner.widgetLoader.refreshPriceIndex();
            }
        } else {
            // Every other registered action reloads the whole page.
            owner.refresh();
        }
    }
}
