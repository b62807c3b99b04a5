/*
 * Sends a tap on the title bar's back button to the exit confirmation dialog instead of closing
 * the logistics screen directly.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.view.Titlebar;

class ExitDialogBackListener implements Titlebar.OnBackClickListener {
    final LogisticsModeActivity activity;

    ExitDialogBackListener(LogisticsModeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onBackClick()
    {
        activity.showExitDialog();
    }
}
