/*
 * Click handler that opens the card's warehouse selection for the row at factoryIndex. It passes
 * the text shown in textView at the moment of the click, not the text it had when the listener was
 * built.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;
import android.widget.TextView;

class GPQuoteCopyTextClickListener implements View.OnClickListener {
    final GPQuoteCardView gpCardView;
    final int factoryIndex;
    final TextView textView;

    GPQuoteCopyTextClickListener(GPQuoteCardView cardView, int index, TextView textView) {
        this.gpCardView = cardView;
        this.factoryIndex = index;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        gpCardView.openWarehouseSelect(factoryIndex, textView.getText().toString());
    }
}
