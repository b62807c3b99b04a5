/*
 * Click handler that closes its OptionDialog, whatever view was clicked.
 */
package com.melbeza.steel.hrd.demand.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final OptionDialog owner;

    DismissClickListener(OptionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
