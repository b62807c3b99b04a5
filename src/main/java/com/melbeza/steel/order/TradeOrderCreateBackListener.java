/*
 * Sends the title bar's back button to the create-order activity's onBackPressed, so it matches
 * the system back key.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.view.Titlebar;

class TradeOrderCreateBackListener implements Titlebar.OnBackClickListener {
    final TradeOrderCreateActivity activity;
    TradeOrderCreateBackListener(TradeOrderCreateActivity activity){
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }
}
