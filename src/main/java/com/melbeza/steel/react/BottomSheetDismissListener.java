/*
 * Click listener that closes, through DialogUtils, the bottom sheet dialog it was built with,
 * whichever view was clicked.
 */
package com.melbeza.steel.react;

import android.view.View;

import com.melbeza.steel.libutils.utils.DialogUtils;

final class BottomSheetDismissListener implements View.OnClickListener {
    final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    BottomSheetDismissListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismiss(this.dialog);
    }
}
