/*
 * Creates the big-category screen's loading dialog on first use and shows it unless already
 * showing, so running twice leaves one visible dialog.
 */
package com.melbeza.steel.im.login;

class ShowProgressRunnable implements Runnable {

    final CategoryBigChoiceActivity activity;

    ShowProgressRunnable(CategoryBigChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog == null) {
            activity.createLoadingDialog();
        }

        if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }
}
