/*
 * Confirming the dialog logs the user out through LogoutManager, passing 0, the settings activity
 * and an empty string; cancelling does nothing.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.im.login.LogoutManager;
import com.melbeza.steel.libutils.utils.DialogBuilder;

class LoginRequiredCallback implements DialogBuilder.DialogListener {

    final SettingActivity activity;

    LoginRequiredCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        new LogoutManager().logout(0, activity, "");
    }

    @Override
    public void onCancel() {

    }
}
