/*
 * Forwards every click, whichever view it comes from, to the item view's showPayCodeDialog.
 */
package com.melbeza.steel.order.widget;

import android.view.View;

class PayMessageClickListener implements View.OnClickListener {

    final PayMessageItemView itemView;

    PayMessageClickListener(PayMessageItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        itemView.showPayCodeDialog();
    }
}
