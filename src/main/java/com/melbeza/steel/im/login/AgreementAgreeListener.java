/*
 * Handles the agree button of the user-agreement dialog. It closes the dialog, stores acceptance
 * in preferences under is_agree_agreement, and then asks the launch activity to request storage
 * permission.
 */
package com.melbeza.steel.im.login;

import android.app.Dialog;
import android.view.View;

import com.melbeza.steel.libutils.data.PreferenceStore;

class AgreementAgreeListener implements View.OnClickListener {

    final LaunchActivity activity;
    final Dialog dialog;

    AgreementAgreeListener(LaunchActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        PreferenceStore.getDefaultInstanceCompat(activity).putBoolean("is_agree_agreement", true);
        activity.requestStoragePermission();
    }
}
