/*
 * Bottom-dialog option that passes its action label and inquiry to the adapter's handleAction.
 * Options picked here therefore go through the same dispatch as the row's text buttons.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.hrd.my_inquire.model.InquireInfo;
import com.melbeza.steel.libview.a.f.BottomDialog;

class InquireDeleteActionListener implements BottomDialog.OptionCallback {
    final InquireListAdapter owner;
    final String text;
    final InquireInfo info;

    InquireDeleteActionListener(InquireListAdapter owner, String text, InquireInfo info) {
        this.owner = owner;
        this.text = text;
        this.info = info;
    }

    @Override
    public void onClick() {
        owner.handleAction(text, info);
    }
}
