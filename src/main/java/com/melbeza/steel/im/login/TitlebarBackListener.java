/*
 * Makes the title bar's back button behave exactly like a system back press on the login activity.
 */
package com.melbeza.steel.im.login;

import com.melbeza.steel.libutils.view.Titlebar;

class TitlebarBackListener implements Titlebar.OnBackClickListener {

    final AliLoginActivity activity;

    TitlebarBackListener(AliLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }
}
