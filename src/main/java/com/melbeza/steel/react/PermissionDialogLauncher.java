package com.melbeza.steel.react;

import androidx.appcompat.app.AlertDialog;

import java.util.function.Function;

class PermissionDialogLauncher implements Function<Void, Void> {
    final DebugListActivity activity;

    PermissionDialogLauncher(DebugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void apply(Void aVoid) {
        // The dialog text is built by describePermissions for the package name com.melbeza.steel.
        // The button listener does nothing.
        String message = activity.describePermissions("com.melbeza.steel");
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle("权限").setMessage(message).setCancelable(true);
        dialogBuilder.setPositiveButton("OK", new PermissionDialogClickListener(this));
        dialogBuilder.create().show();
        return null;
    }
}
