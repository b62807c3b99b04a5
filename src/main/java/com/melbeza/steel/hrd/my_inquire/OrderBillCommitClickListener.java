/*
 * Starts OrderBillCommitActivity in the buyer role, passing the demand, seller, match and
 * aggregate ids from OfflineDocumentActivity. It then records the click, sets RESULT_OK and
 * finishes, so the caller learns that a bill commit was begun.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class OrderBillCommitClickListener implements View.OnClickListener {
    final OfflineDocumentActivity activity;

    OrderBillCommitClickListener(OfflineDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OrderBillCommitActivity.class);
        intent.putExtra("demand_id", activity.demandId);
        intent.putExtra("seller_id", activity.sellerId);
        intent.putExtra("match_id", activity.matchId);
        intent.putExtra("aggregate_id", activity.aggregateId);
        intent.putExtra("role_type", "buyer");
        activity.startActivity(intent);
        UmengTracker.trackOrderBillCommitClick();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
