/*
 * Click handler that opens the quote card's warehouse selection for its row, passing the text
 * shown in the given view at click time as the current value.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;
import android.widget.TextView;

class QuoteValueClickListener implements View.OnClickListener {
    final GPQuoteCardView cardView;
    final int position;
    final TextView valueView;
    QuoteValueClickListener(GPQuoteCardView owner, int pos, TextView view) {
        this.cardView = owner;
        this.position = pos;
        this.valueView = view;
    }

    public void onClick(View view) {
        this.cardView.openWarehouseSelect(this.position, this.valueView.getText().toString());
    }
}
