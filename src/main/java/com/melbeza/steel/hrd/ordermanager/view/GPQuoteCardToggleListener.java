/*
 * Click listener that opens the card's factory selection for a new entry, passing index -1 and
 * selected false where GPQuoteCardIndexListener passes a real row.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

class GPQuoteCardToggleListener implements View.OnClickListener {
    final GPQuoteCardView cardView;
    final boolean editable;

    GPQuoteCardToggleListener(GPQuoteCardView cardView, boolean editable) {
        this.cardView = cardView;
        this.editable = editable;
    }

    @Override
    public void onClick(View view) {
        this.cardView.openFactorySelect(-1, false, this.editable);
    }
}
