/*
 * Bottom-dialog option that opens the activity's share menu when it is chosen.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libview.a.f.BottomDialog;

class PanelActionListener implements BottomDialog.OptionCallback {
    final InquireInfoAndQuoteActivity activity;

    PanelActionListener(InquireInfoAndQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.showShareMenu();
    }
}
