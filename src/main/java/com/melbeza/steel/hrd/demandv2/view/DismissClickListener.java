/*
 * Click listener that dismisses the given tips dialog fragment; VirtualNumTipsDialogFragment
 * attaches it to its close icon.
 */
package com.melbeza.steel.hrd.demandv2.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final VirtualNumTipsDialogFragment dialog;

    DismissClickListener(VirtualNumTipsDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
