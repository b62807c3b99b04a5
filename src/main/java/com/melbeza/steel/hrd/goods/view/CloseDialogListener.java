/*
 * Closes the contacts dialog: a click dismisses the Dialog held by the owning ContactsDialog.
 */
package com.melbeza.steel.hrd.goods.view;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final ContactsDialog owner;

    CloseDialogListener(ContactsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
