/*
 * Click listener that sends every tap on its view to verifyAccount on the AccountSafeActivity it
 * was built with.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

class AccountSafeClickListener implements View.OnClickListener {
    final AccountSafeActivity activity;

    AccountSafeClickListener(AccountSafeActivity accountSafeActivity) {
        this.activity = accountSafeActivity;
    }
    public void onClick(View view) {
        this.activity.verifyAccount();
    }
}
