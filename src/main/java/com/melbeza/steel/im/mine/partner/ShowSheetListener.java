/*
 * On show, finds the bottom-sheet container inside the dialog's delegate and sets its behavior to
 * skip the collapsed state and open expanded. A drag down therefore hides the sheet instead of
 * leaving it half-height.
 */
package com.melbeza.steel.im.mine.partner;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melbeza.steel.R;

class ShowSheetListener implements DialogInterface.OnShowListener {
    final PartnerDialog dialog;

    ShowSheetListener(PartnerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog1) {
        FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
