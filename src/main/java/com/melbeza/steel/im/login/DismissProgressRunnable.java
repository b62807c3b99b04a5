/*
 * Dismisses the big-category screen's loading dialog through DialogUtils; the counterpart of
 * ShowProgressRunnable, which creates and shows it.
 */
package com.melbeza.steel.im.login;

import com.melbeza.steel.libutils.utils.DialogUtils;

class DismissProgressRunnable implements Runnable {

    final CategoryBigChoiceActivity activity;

    DismissProgressRunnable(CategoryBigChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogUtils.dismiss(activity.loadingDialog);
    }
}
