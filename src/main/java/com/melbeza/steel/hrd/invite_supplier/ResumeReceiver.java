/*
 * Broadcast receiver for the my-supplier fragment. It reloads at once while the fragment is
 * resumed, and otherwise only sets the fragment's dirty flag.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ResumeReceiver extends BroadcastReceiver {

    final MySupplierFragment2 activity;

    ResumeReceiver(MySupplierFragment2 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.isResumed()) {
            activity.dirty = false;
            activity.refresh();
        } else {
            activity.dirty = true;
        }
    }
}
