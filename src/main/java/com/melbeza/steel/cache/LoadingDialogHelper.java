/*
 * Keeps at most one loading dialog per helper. The dialog is created on the first show and reused
 * for later shows until dismiss discards it.
 */
package com.melbeza.steel.cache;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.melbeza.steel.libutils.utils.DialogUtils;

public class LoadingDialogHelper {

    private Dialog dialog;
    /**
     * Read only in createDialog, so a change takes effect on the next dialog created after
     * dismiss.
     */
    private boolean cancelable = true;

    private void createDialog(Context context, String message, DialogInterface.OnCancelListener listener) {
        dialog = DialogUtils.createLoadingDialog(context, message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(listener);
    }

    public void show(Context context, String message) {
        showWithListener(context, message, null);
    }

    public void showWithListener(Context context, String message,
        DialogInterface.OnCancelListener listener) {
        if (null == dialog) {
            createDialog(context, message, listener);
            dialog.show();
        } else {
            // On reuse the passed context is ignored, and only the message and cancel listener are
            // replaced.
            DialogUtils.setMessage(dialog, message);
            dialog.setOnCancelListener(listener);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public void dismiss() {
        if (null != dialog) {
            DialogUtils.dismiss(dialog);
            // Clearing the reference makes the next show build a fresh dialog with the context
            // given then.
            dialog = null;
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
