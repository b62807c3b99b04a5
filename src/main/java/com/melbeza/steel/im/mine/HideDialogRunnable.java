/*
 * Runnable that dismisses the category screen's loading dialog when run, the counterpart of
 * ShowDialogRunnable, which creates and shows it.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.libutils.utils.DialogUtils;

class HideDialogRunnable implements Runnable {
    final MySelectedCategoryActivity activity;

    HideDialogRunnable(final MySelectedCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogUtils.dismiss(this.activity.loadingDialog);
    }
}
