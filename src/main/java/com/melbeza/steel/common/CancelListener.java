/*
 * Finishes the owning WebAppActivity when the dialog it is attached to is cancelled, for example
 * the loading dialog dismissed with Back.
 */
package com.melbeza.steel.common;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final WebAppActivity activity;

    CancelListener(WebAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }
}
