/*
 * Sends the title bar's back button to the edit-pay-day activity's onBackPressed, so it matches
 * the system back key.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.view.Titlebar;

class EditPayDayBackListener implements Titlebar.OnBackClickListener {

    final EditPayDayActivity activity;
    EditPayDayBackListener(EditPayDayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }
}
