package com.melbeza.steel.im.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "melbeza.intent.action_refresh_page": another screen changed the identity, reload it.
 */
class IdentityRefreshReceiver extends BroadcastReceiver {
    final MyIdentityActivity activity;

    IdentityRefreshReceiver(MyIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadIdentityInfo();
    }
}
