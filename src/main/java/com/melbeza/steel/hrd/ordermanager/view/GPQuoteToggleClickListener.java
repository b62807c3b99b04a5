/*
 * Click handler that opens the card's price type dialog for a fixed title TextView and target
 * View. It always passes 0 as the row index instead of a captured index.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;
import android.widget.TextView;

class GPQuoteToggleClickListener implements View.OnClickListener {
    final GPQuoteCardView gpCardView;
    final TextView titleText;
    final View targetView;

    GPQuoteToggleClickListener(GPQuoteCardView cardView, TextView textView, View view) {
        this.gpCardView = cardView;
        this.titleText = textView;
        this.targetView = view;
    }

    @Override
    public void onClick(View view) {
        gpCardView.showPriceTypeDialog(titleText, targetView, 0);
    }
}
