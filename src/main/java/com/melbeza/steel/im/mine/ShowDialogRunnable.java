/*
 * Runnable that creates the category screen's loading dialog on first use and shows it unless it
 * is already showing.
 */
package com.melbeza.steel.im.mine;

class ShowDialogRunnable implements Runnable {
    final MySelectedCategoryActivity activity;

    ShowDialogRunnable(MySelectedCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.loadingDialog == null) {
            this.activity.initLoadingDialog();
        }
        // Checked for null again in case initLoadingDialog leaves the dialog unset.
        if (this.activity.loadingDialog != null && !this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.show();
        }
    }
}
