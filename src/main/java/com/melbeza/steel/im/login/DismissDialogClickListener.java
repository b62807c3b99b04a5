/*
 * Click handler that closes the given dialog on each click, so any dismiss listener set on that
 * dialog then runs.
 */
package com.melbeza.steel.im.login;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭
 */
class DismissDialogClickListener implements View.OnClickListener {
    final GuideActivity activity;
    final Dialog dialog;

    DismissDialogClickListener(GuideActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
