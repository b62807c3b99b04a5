/*
 * Bottom-dialog option that opens the create-order screen, as the other one-more listeners do.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libview.a.f.BottomDialog;

class OneMoreSimpleListener implements BottomDialog.OptionCallback {
    final TitleBarActionListener owner;

    OneMoreSimpleListener(TitleBarActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        owner.activity.openCreateOrder();
    }
}
