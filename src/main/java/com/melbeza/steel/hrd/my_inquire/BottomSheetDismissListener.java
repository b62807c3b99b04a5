/*
 * Click handler that closes the bottom-sheet dialog it was given and does nothing else.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

class BottomSheetDismissListener implements View.OnClickListener {
    private final InquireInfoAndQuoteActivity activity;
    private final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    BottomSheetDismissListener(InquireInfoAndQuoteActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not read, so one instance behaves the same on any button it is set
        // on.
        dialog.dismiss();
    }
}
