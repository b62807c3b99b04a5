package com.melbeza.steel.view;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final IdentifyCodeDialog dialog;

    DismissClickListener2(IdentifyCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing also fires the dialog's dismiss listener.
        this.dialog.dismiss();
    }
}
