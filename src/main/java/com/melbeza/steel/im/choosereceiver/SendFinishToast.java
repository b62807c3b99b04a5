/*
 * Shows the send_finish toast through ToastUtils.showToastOnce; MessageForwarder posts it to the
 * UI thread after each forward call.
 */
package com.melbeza.steel.im.choosereceiver;

import android.app.Activity;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.ToastUtils;

final class SendFinishToast implements Runnable {
    final Activity activity;

    SendFinishToast(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.showToastOnce(activity, activity.getString(R.string.send_finish));
    }
}
