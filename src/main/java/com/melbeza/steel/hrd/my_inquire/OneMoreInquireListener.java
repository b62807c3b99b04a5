/*
 * Bottom-dialog option that opens the create-order screen from the inquiry menu.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libview.a.f.BottomDialog;

class OneMoreInquireListener implements BottomDialog.OptionCallback {
    final TitleBarActionListener owner;

    OneMoreInquireListener(TitleBarActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        owner.activity.openCreateOrder();
    }
}
