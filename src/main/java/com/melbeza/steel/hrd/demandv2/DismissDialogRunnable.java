/*
 * Dismisses the create activity's loading dialog only when it exists and is showing and the
 * activity is neither finishing nor destroyed, because dismissing against a dead window can fail.
 */
package com.melbeza.steel.hrd.demandv2;

class DismissDialogRunnable implements Runnable {

    final DemandOrderCreateV2Activity activity;

    @Override
    public void run() {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing() && !this.activity.isFinishing() && !this.activity.isActivityDestroyed()) {
            this.activity.loadingDialog.dismiss();
        }
    }

    DismissDialogRunnable(DemandOrderCreateV2Activity activity) {
        this.activity = activity;
    }
}
