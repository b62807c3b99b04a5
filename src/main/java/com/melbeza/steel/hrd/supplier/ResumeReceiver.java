/*
 * When the broadcast arrives, a resumed fragment reloads its suppliers at once; otherwise
 * needsReload is set so the reload is left for the fragment to do later.
 */
package com.melbeza.steel.hrd.supplier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ResumeReceiver extends BroadcastReceiver {

    final SupplierListBaseFragment fragment;

    ResumeReceiver(SupplierListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.isResumed()) {
            fragment.needsReload = false;
            fragment.loadSuppliers();
        } else {
            fragment.needsReload = true;
        }
    }
}
