/*
 * Opens the offline document screen from the bill list, passing the bill activity's demand,
 * seller, role, match and aggregate ids as intent extras under fixed string keys.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.Intent;
import android.view.View;

class OfflineDocClickListener implements View.OnClickListener {
    private final OrderBillActivity.BillAdapter outer;

    OfflineDocClickListener(OrderBillActivity.BillAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // All values are read from the activity when the click happens, not when the listener is
        // built.
        Intent intent = new Intent(outer.activity, OfflineDocumentActivity.class);
        intent.putExtra("demand_id", outer.activity.demandId);
        intent.putExtra("seller_id", outer.activity.sellerId);
        intent.putExtra("role_type", outer.activity.roleType);
        intent.putExtra("match_id", outer.activity.matchId);
        intent.putExtra("aggregate_id", outer.activity.aggregateId);
        outer.activity.startActivity(intent);
    }
}
