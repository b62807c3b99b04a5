package com.melbeza.steel.finance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Local broadcast "melbeza.intent.action_refresh_page" (sent after a fast application is
 * cancelled): the quota page reloads its status.
 */
class RefreshPageReceiver extends BroadcastReceiver {
    final MyCreditBuyingQuotaActivity activity;

    RefreshPageReceiver(MyCreditBuyingQuotaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadQuotaStatus();
    }
}
