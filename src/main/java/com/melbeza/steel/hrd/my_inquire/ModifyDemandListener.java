/*
 * Bottom-dialog option that opens demand editing with the flag set to false.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libview.a.f.BottomDialog;

class ModifyDemandListener implements BottomDialog.OptionCallback {
    final TitleBarActionListener owner;

    ModifyDemandListener(TitleBarActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        // QuotePriceListener makes the same call with true.
        owner.activity.editDemandOrder(false);
    }
}
