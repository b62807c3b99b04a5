/*
 * Click handler for the demand order dialog's title. It builds and shows a plain AlertDialog on
 * the dialog's context, with no title, message or buttons set.
 */
package com.melbeza.steel.hrd.demand;

import android.app.AlertDialog;
import android.view.View;

class TitleClickListener implements View.OnClickListener {
    final DemandOrderDialog dialog;

    TitleClickListener(DemandOrderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        new AlertDialog.Builder(dialog.getContext())
                .create()
                .show();

    }
}
