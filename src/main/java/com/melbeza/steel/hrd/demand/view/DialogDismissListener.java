/*
 * Dismiss callback for a slot's chooser dialog; its body is empty, so closing the dialog changes
 * nothing.
 */
package com.melbeza.steel.hrd.demand.view;

import com.melbeza.steel.libview.a.f.BottomDialog;

class DialogDismissListener implements BottomDialog.DismissListener {
    final AttachClickListener owner;

    DialogDismissListener(AttachClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {

    }
}
