/*
 * Forwards the popup's dismissal to PriceDialogListener.onDismiss, reading the listener at dismiss
 * time and skipping the call when none is set.
 */
package com.melbeza.steel.areafilter;

import android.widget.PopupWindow;

class PriceDialogDismissListener implements PopupWindow.OnDismissListener {

    final PriceDialog dialog;

    PriceDialogDismissListener(PriceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        if (dialog.listener != null) {
            dialog.listener.onDismiss();
        }
    }
}
