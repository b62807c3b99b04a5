/*
 * Dismisses the PriceDialog's current popup window when the close image is tapped, which runs
 * whichever dismiss listener is installed.
 */
package com.melbeza.steel.areafilter;

import android.view.View;

class PriceDialogCloseListener implements View.OnClickListener {

    final PriceDialog dialog;

    PriceDialogCloseListener(PriceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.popupWindow.dismiss();
    }
}
