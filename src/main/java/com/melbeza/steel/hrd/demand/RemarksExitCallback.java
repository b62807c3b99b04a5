/*
 * Button handler for the leave-without-saving dialog: confirming dismisses the remarks fragment,
 * and cancelling leaves it open as it was.
 */
package com.melbeza.steel.hrd.demand;

import com.melbeza.steel.libutils.utils.CommonDialog;

class RemarksExitCallback implements CommonDialog.ButtonListener {
    final RemarksFragment fragment;

    RemarksExitCallback(RemarksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        this.fragment.dismissFragment();
    }

    @Override
    public void onCancel() {

    }
}
