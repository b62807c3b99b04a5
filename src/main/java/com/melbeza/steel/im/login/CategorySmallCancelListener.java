/*
 * Cancelling the dialog this listener is set on cancels the small-category screen's pending
 * request through cancelRequest.
 */
package com.melbeza.steel.im.login;

import android.content.DialogInterface;

class CategorySmallCancelListener implements DialogInterface.OnCancelListener {

    final CategorySmallChoiceActivity activity;

    CategorySmallCancelListener(CategorySmallChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.cancelRequest();
    }
}
