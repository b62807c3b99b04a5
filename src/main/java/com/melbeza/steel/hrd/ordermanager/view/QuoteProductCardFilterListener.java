/*
 * Click listener that opens the card's steelworks picker with the select mode and editable flags
 * fixed when the listener was built; it makes the same call as QuoteProductCardSortListener.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

class QuoteProductCardFilterListener implements View.OnClickListener {
    final QuoteProductCardView cardView;
    final boolean selectMode;
    final boolean editable;

    QuoteProductCardFilterListener(QuoteProductCardView cardView, boolean selectMode, boolean editable) {
        this.cardView = cardView;
        this.selectMode = selectMode;
        this.editable = editable;
    }

    @Override
    public void onClick(View view) {
        this.cardView.openSteelWorkPicker(this.selectMode, this.editable);
    }
}
