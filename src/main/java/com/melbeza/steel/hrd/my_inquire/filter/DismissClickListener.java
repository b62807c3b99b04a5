/*
 * Closes the repeal reason dialog without sending anything. The dialog ignores back presses and
 * outside touches, so this button and confirming are the ways to leave it.
 */
package com.melbeza.steel.hrd.my_inquire.filter;

import android.view.View;

import com.melbeza.steel.areafilter.OutsideTouchDialog;

class DismissClickListener implements View.OnClickListener {
    final RepealReasonDialog parent;
    final OutsideTouchDialog dialog;

    DismissClickListener(RepealReasonDialog parent, OutsideTouchDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
