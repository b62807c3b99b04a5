/*
 * Dialog listener for CustomNoPasswordLoginActivity: confirm posts NoPasswordKeyboardRunnable on
 * the activity's handler to run 300 ms later, and cancel does nothing.
 */
package com.melbeza.steel.login;

import com.melbeza.steel.libutils.utils.DialogBuilder;

class NoPasswordKeyboardListener implements DialogBuilder.DialogListener {
    final CustomNoPasswordLoginActivity activity;
    NoPasswordKeyboardListener(CustomNoPasswordLoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onConfirm() {
        activity.handler.postDelayed(new NoPasswordKeyboardRunnable(this), 300);
    }

    @Override
    public void onCancel() {
    }
}
