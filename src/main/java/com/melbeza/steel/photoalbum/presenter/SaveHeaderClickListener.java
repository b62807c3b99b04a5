/*
 * Click handler for the save-header row of HeaderDialog: notifies the dialog's listener, then
 * dismisses the alert.
 */
package com.melbeza.steel.photoalbum.presenter;

import android.app.AlertDialog;
import android.view.View;

class SaveHeaderClickListener implements View.OnClickListener {
    final HeaderDialog headerDialog;

    final AlertDialog dialog;

    SaveHeaderClickListener(HeaderDialog headerDialog, AlertDialog dialog) {
        this.headerDialog = headerDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener runs first, while the dialog is still showing.
        this.headerDialog.listener.onSaveHeader();
        this.dialog.dismiss();
    }
}
