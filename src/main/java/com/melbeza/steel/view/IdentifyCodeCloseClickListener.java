/*
 * Dismisses the IdentifyCodeDialog when its close view is clicked, which also runs its dismiss
 * listener.
 */
package com.melbeza.steel.view;

import android.view.View;

class IdentifyCodeCloseClickListener implements View.OnClickListener {
    final IdentifyCodeDialog dialog;

    IdentifyCodeCloseClickListener(IdentifyCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
