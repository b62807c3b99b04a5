/*
 * Bottom-dialog option that asks the activity to confirm stopping quotes.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libview.a.f.BottomDialog;

class StopQuoteListener implements BottomDialog.OptionCallback {
    final TitleBarActionListener owner;

    StopQuoteListener(TitleBarActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        owner.activity.showStopQuoteConfirm();
    }
}
