/*
 * Click listener that closes the given CreditOpenDialog through DialogUtils.dismissDialog, so any
 * view it is set on acts as a close control.
 */
package com.melbeza.steel.finance.view;

import android.view.View;

import com.melbeza.steel.libutils.utils.DialogUtils;

class DismissDialogClickListener implements View.OnClickListener {

    final CreditOpenDialog panel;

    DismissDialogClickListener(CreditOpenDialog panel) {
        this.panel = panel;
    }


    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog(panel);
    }
}
