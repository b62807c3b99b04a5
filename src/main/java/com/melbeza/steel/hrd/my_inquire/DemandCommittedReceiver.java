/*
 * Reacts to the demand-committed broadcast. If the activity is resumed it refreshes the current
 * tab at once, and otherwise it only sets pendingRefresh on the activity. Other actions are
 * ignored.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DemandCommittedReceiver extends BroadcastReceiver {
    final MyInquireActivity activity;
    DemandCommittedReceiver(MyInquireActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("melbeza.intent.action.DEMAND_COMMITTED".equals(intent.getAction())) {
            MyInquireActivity act = activity;
            if (act.resumed) act.refreshCurrentTab();
            else act.pendingRefresh = true;
        }
    }
}
