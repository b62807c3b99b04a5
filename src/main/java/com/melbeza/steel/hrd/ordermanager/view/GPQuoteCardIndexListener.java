/*
 * Click listener bound to one existing factory row of a GPQuoteCardView; it forwards the row's
 * index, selected flag and editable flag, all captured at creation, to openFactorySelect.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

class GPQuoteCardIndexListener implements View.OnClickListener {
    final GPQuoteCardView cardView;
    final int index;
    final boolean selected;
    final boolean editable;

    GPQuoteCardIndexListener(GPQuoteCardView cardView, int index, boolean selected, boolean editable) {
        this.cardView = cardView;
        this.index = index;
        this.selected = selected;
        this.editable = editable;
    }

    @Override
    public void onClick(View view) {
        this.cardView.openFactorySelect(this.index, this.selected, this.editable);
    }
}
