/*
 * Runnable that first calls ReactNativeBridge.finishQuoteSuccess on the activity and then finishes
 * it.
 */
package com.melbeza.steel.react;

import android.app.Activity;

final class FinishActivityTask implements Runnable {
    final Activity activity;

    FinishActivityTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ReactNativeBridge.finishQuoteSuccess(activity);
        activity.finish();
    }
}
