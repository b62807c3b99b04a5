/*
 * Click handler that empties the owner's productNameEdit field; the clicked view is ignored and
 * only the owner's state changes.
 */
package com.melbeza.steel.hrd.demand.view;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final DemandOrderCreateView owner;

    ClearClickListener(DemandOrderCreateView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.productNameEdit.setText("");
    }
}
