/*
 * Click handler that opens the owning form's price help dialog.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

class OwnerClickListener implements View.OnClickListener {
    final OrderFormView owner;

    OwnerClickListener(OrderFormView owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.showPriceHelpDialog();
    }
}
