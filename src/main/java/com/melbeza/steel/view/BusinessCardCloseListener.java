/*
 * Dismisses the owning BusinessCardDialog when its close view is clicked.
 */
package com.melbeza.steel.view;

import android.view.View;

class BusinessCardCloseListener implements View.OnClickListener {
    final BusinessCardDialog cardDialog;

    BusinessCardCloseListener(BusinessCardDialog dialog) {
        this.cardDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        cardDialog.dismiss();
    }
}
