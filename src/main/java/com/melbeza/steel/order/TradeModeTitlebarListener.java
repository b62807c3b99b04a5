/*
 * Routes the title bar's back button on the trade mode screen to the activity's normal back
 * handling.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.view.Titlebar;

class TradeModeTitlebarListener implements Titlebar.OnBackClickListener {
    final TradeModeActivity activity;

    TradeModeTitlebarListener(TradeModeActivity tradeModeActivity) {
        this.activity = tradeModeActivity;
    }

    @Override
    public void onBackClick() {
        this.activity.onBackPressed();
    }
}
