/*
 * Click handler that empties the owning InputItemView's text field and hides its clear icon,
 * reaching both through the owner's fields.
 */
package com.melbeza.steel.hrd.demand.view;

import android.view.View;

class ClearInputListener implements View.OnClickListener {

    final InputItemView owner;

    ClearInputListener(InputItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.inputEt.setText("");
        owner.clearIcon.setVisibility(View.GONE);
    }
}
