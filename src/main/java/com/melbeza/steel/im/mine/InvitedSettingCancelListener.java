/*
 * When the dialog is cancelled, cancels InvitedSettingActivity's pending switchCall request; if
 * switchCall is null it does nothing.
 */
package com.melbeza.steel.im.mine;

import android.content.DialogInterface;

class InvitedSettingCancelListener implements DialogInterface.OnCancelListener {

    final InvitedSettingActivity activity;

    InvitedSettingCancelListener(InvitedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.switchCall != null) {
            activity.switchCall.cancel();
        }
    }
}
