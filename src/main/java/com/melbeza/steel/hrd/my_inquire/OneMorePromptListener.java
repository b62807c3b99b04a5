/*
 * Bottom-dialog option that opens the create-order screen, as OneMoreInquireListener does.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libview.a.f.BottomDialog;

class OneMorePromptListener implements BottomDialog.OptionCallback {
    final TitleBarActionListener owner;

    OneMorePromptListener(TitleBarActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        owner.activity.openCreateOrder();
    }
}
