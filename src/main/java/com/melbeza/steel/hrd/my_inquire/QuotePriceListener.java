/*
 * Bottom-dialog option that opens demand editing with the flag set to true.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libview.a.f.BottomDialog;

class QuotePriceListener implements BottomDialog.OptionCallback {
    final TitleBarActionListener owner;

    QuotePriceListener(TitleBarActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        owner.activity.editDemandOrder(true);
    }
}
