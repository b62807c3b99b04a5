/*
 * Retry click for the history order screen: reloads the history orders for the activity's stored
 * demand and matching ids, then hides the retry container.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

class HistoryFilterClickListener implements View.OnClickListener {

    final HistoryOrderActivity activity;

    HistoryFilterClickListener(HistoryOrderActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View view) {
        activity.loadHistoryOrders(this.activity.demandId, this.activity.matchingId);
        this.activity.tryContainer.setVisibility(View.GONE);
    }
}
