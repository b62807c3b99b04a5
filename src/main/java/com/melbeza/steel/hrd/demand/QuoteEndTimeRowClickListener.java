/*
 * Used as the date picker's cancel action, and brings back the end-time options dialog.
 */
package com.melbeza.steel.hrd.demand;

import android.view.View;

class QuoteEndTimeRowClickListener implements View.OnClickListener {

    final DemandOrderMoreInfoFragment fragment;

    QuoteEndTimeRowClickListener(DemandOrderMoreInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showQuoteEndDialog();
    }
}
