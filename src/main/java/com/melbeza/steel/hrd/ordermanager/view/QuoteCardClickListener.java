/*
 * Forwards a click on one factory row to the quote card's warehouse selection, passing the row's
 * fixed factory index and the name its text view shows at click time.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;
import android.widget.TextView;

class QuoteCardClickListener implements View.OnClickListener {
    final GPQuoteCardView card;
    final int factoryIndex;
    final TextView nameView;

    QuoteCardClickListener(GPQuoteCardView card, int factoryIndex, TextView nameView) {
        this.card = card;
        this.factoryIndex = factoryIndex;
        this.nameView = nameView;
    }

    @Override
    public void onClick(View v) {
        card.openWarehouseSelect(factoryIndex, nameView.getText().toString());
    }
}
