/*
 * Makes the title bar's back button act like the system back key by calling onBackPressed, so any
 * back handling the activity overrides also applies.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libutils.view.Titlebar;

class TitlebarBackListener implements Titlebar.OnBackClickListener {
    private final OrderBillCommitActivity activity;

    TitlebarBackListener(OrderBillCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }
}
