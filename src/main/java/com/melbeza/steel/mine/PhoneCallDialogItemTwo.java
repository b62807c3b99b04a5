/*
 * Callback for the bottom-sheet option with the phone_call_ label; it requests call permission
 * exactly as the number option does.
 */
package com.melbeza.steel.mine;

import com.melbeza.steel.libview.a.f.BottomDialog;

class PhoneCallDialogItemTwo implements BottomDialog.OptionCallback {
    final PhoneCallClickListener owner;

    PhoneCallDialogItemTwo(PhoneCallClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        owner.activity.requestCallPermission();
    }
}
