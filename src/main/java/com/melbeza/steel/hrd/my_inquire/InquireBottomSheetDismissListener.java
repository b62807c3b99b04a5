/*
 * Closes the given bottom-sheet dialog when the view it is registered on is clicked, and does
 * nothing else.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

class InquireBottomSheetDismissListener implements View.OnClickListener {
    final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    final InquireListAdapter owner;

    InquireBottomSheetDismissListener(InquireListAdapter owner, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
