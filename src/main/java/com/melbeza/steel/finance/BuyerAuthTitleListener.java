/*
 * Routes the title bar's back button to the activity's onBackPressed, so both back paths share the
 * same exit handling.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.libutils.view.Titlebar;

class BuyerAuthTitleListener implements Titlebar.OnBackClickListener {
    final BuyerAuthActivity activity;

    BuyerAuthTitleListener(BuyerAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }
}
