/*
 * Reloads the order list's WebView whenever a matching broadcast arrives. OrderListFragment
 * registers it with LocalBroadcastManager for the credit-pay action.
 */
package com.melbeza.steel.order.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CreditPayReceiver extends BroadcastReceiver {

    final OrderListFragment orderListFragment;

    CreditPayReceiver(OrderListFragment orderListFragment) {
        this.orderListFragment = orderListFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        orderListFragment.webView.reload();
    }
}
