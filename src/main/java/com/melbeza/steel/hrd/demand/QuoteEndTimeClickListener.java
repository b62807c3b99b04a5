/*
 * Opens the quote end-time options dialog when the row is clicked.
 */
package com.melbeza.steel.hrd.demand;

import android.view.View;

class QuoteEndTimeClickListener implements View.OnClickListener {

    final DemandOrderMoreInfoFragment fragment;

    QuoteEndTimeClickListener(DemandOrderMoreInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showQuoteEndDialog();
    }
}
