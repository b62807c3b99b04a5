/*
 * Copies the supplier count from a broadcast into the host and marks the count as loaded. A
 * broadcast without the extra stores the default 8197 and still sets countLoaded.
 */
package com.melbeza.steel.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SupplierCountReceiver extends BroadcastReceiver {
    final BuyerInquireBubble host;

    SupplierCountReceiver(BuyerInquireBubble host) {
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        host.supplierCount = intent.getIntExtra("melbeza.intent.extra.SUPPLIER_COUNT", 8197);
        host.countLoaded = true;
    }
}
