/*
 * Positive-button listener for the permission dialog. Clicking it does nothing beyond the dialog's
 * own dismissal.
 */
package com.melbeza.steel.react;

import android.content.DialogInterface;

class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    final PermissionDialogLauncher owner;

    PermissionDialogClickListener(PermissionDialogLauncher owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
