/*
 * Dismiss callback for the upload-text dialog; it has no effect, so closing the dialog changes no
 * state.
 */
package com.melbeza.steel.hrd.demand.view;

import com.melbeza.steel.libview.a.f.BottomDialog;

class AttachPanelDismissListener implements BottomDialog.DismissListener {
    final AttachPanelClickListener owner;

    AttachPanelDismissListener(AttachPanelClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {

    }
}
