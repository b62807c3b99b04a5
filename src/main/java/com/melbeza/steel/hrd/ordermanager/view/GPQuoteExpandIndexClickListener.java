/*
 * Click handler that asks the GP quote card to show its price type dialog for a title TextView and
 * a target View, together with the row's factoryIndex. All three values are fixed when the
 * listener is constructed.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;
import android.widget.TextView;

class GPQuoteExpandIndexClickListener implements View.OnClickListener {
    final GPQuoteCardView gpCardView;
    final TextView titleText;
    final View targetView;
    final int factoryIndex;

    GPQuoteExpandIndexClickListener(GPQuoteCardView cardView, TextView textView, View view, int index) {
        this.gpCardView = cardView;
        this.titleText = textView;
        this.targetView = view;
        this.factoryIndex = index;
    }

    @Override
    public void onClick(View view) {
        gpCardView.showPriceTypeDialog(titleText, targetView, factoryIndex);
    }
}
