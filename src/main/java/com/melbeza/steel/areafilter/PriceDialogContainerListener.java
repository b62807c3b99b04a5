/*
 * Dismisses the popup when the container is tapped; PriceDialog attaches it only when show gets
 * canDismiss true.
 */
package com.melbeza.steel.areafilter;

import android.view.View;

class PriceDialogContainerListener implements View.OnClickListener {

    final PriceDialog dialog;

    PriceDialogContainerListener(PriceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.popupWindow.dismiss();
    }
}
