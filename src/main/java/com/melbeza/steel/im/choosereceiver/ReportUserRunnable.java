/*
 * Reports a sent message on the UI thread. It reads the stored login user name, which defaults to
 * an empty string, and the current user id, then passes both to UmengTracker.trackMessageSend.
 */
package com.melbeza.steel.im.choosereceiver;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;

class ReportUserRunnable implements Runnable {
    final ForwardProgressCallback callback;

    ReportUserRunnable(ForwardProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        String um = PreferenceStore.getDefaultInstanceCompat(callback.activity).getString("login_user_name", "");
        String uid = AccountHelper.getInstance(callback.activity).getUserId();
        UmengTracker.trackMessageSend(um, uid);
    }
}
