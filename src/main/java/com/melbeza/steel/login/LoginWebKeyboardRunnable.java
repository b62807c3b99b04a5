/*
 * Toggles the soft keyboard through the system InputMethodManager, reaching LoginWebViewActivity
 * through its LoginWebKeyboardListener, which posts it after the notice dialog is confirmed.
 */
package com.melbeza.steel.login;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class LoginWebKeyboardRunnable implements Runnable {

    final LoginWebKeyboardListener listener;

    LoginWebKeyboardRunnable(LoginWebKeyboardListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
