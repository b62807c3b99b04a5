/*
 * Close-button handler that dismisses the welfare dialog it was created with.
 */
package com.melbeza.steel.welfare;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final WelfareDialog owner;
    final Dialog dialog;

    DialogDismissListener(WelfareDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the captured Dialog. The owner field is not used.
        dialog.dismiss();
    }
}
