/*
 * Button handler for the discard-quote dialog: confirm calls refuseOrder on the detail activity
 * reached through the owning click listener, and cancel does nothing.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.libutils.utils.CommonDialog;

class DiscardConfirmListener implements CommonDialog.ButtonListener {
    final DiscardQuoteClickListener owner;

    DiscardConfirmListener(DiscardQuoteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.refuseOrder();
    }

    @Override
    public void onCancel() {

    }
}
