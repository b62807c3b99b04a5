/*
 * Click handler for the one-line edit screen that empties its input field, leaving a blank line to
 * type into again.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {

    final EditOneLineTextActivity activity;

    ClearTextClickListener(EditOneLineTextActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        this.activity.inputEdit.setText("");
    }
}
