/*
 * Sends the title bar's back button through onBackPressed, so unsaved input triggers the same exit
 * prompt as the system back key.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.libutils.view.Titlebar;

class QuickOpenBackListener implements Titlebar.OnBackClickListener {
    final QuickOpenCreditBuyingActivity activity;

    QuickOpenBackListener(QuickOpenCreditBuyingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }
}
