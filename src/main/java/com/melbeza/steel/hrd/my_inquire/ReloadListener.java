/*
 * Bottom-dialog option that, when chosen, calls openCreateOrder on the InquireInfoAndQuoteActivity
 * it holds.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libview.a.f.BottomDialog;

class ReloadListener implements BottomDialog.OptionCallback {
    final InquireInfoAndQuoteActivity activity;

    ReloadListener(InquireInfoAndQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.openCreateOrder();
    }
}
