package com.melbeza.steel.im.tracking;

import android.app.Activity;
import android.app.Dialog;

import com.melbeza.steel.libutils.utils.DialogUtils;

public class LoadingDialogHelper {
    public Activity activity;
    private Dialog dialog;
    public LoadingDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void showDialog(boolean show , String tip) {
        // Each call dismisses any previous dialog, then builds a new one. With show
        // false, the dialog is built but not shown.
        dismissDialog();
        dialog = DialogUtils.createDialog(activity,tip);
        if (show)
            dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            DialogUtils.dismissDialog(dialog);
        }
    }
}
