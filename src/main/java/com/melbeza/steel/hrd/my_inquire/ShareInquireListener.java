/*
 * Bottom-dialog option that opens the activity's share menu.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libview.a.f.BottomDialog;

class ShareInquireListener implements BottomDialog.OptionCallback {
    final TitleBarActionListener owner;

    ShareInquireListener(TitleBarActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        owner.activity.showShareMenu();
    }
}
