/*
 * Click handler that calls the product card's openSteelWorkPicker with the expand and select flags
 * that were fixed when the listener was built.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

class QuoteCardExpandClickListener implements View.OnClickListener {
    final QuoteProductCardView cardView;
    final boolean expandFlag;
    final boolean selectFlag;

    QuoteCardExpandClickListener(QuoteProductCardView cardView, boolean expandFlag, boolean selectFlag) {
        this.cardView = cardView;
        this.expandFlag = expandFlag;
        this.selectFlag = selectFlag;
    }

    @Override
    public void onClick(View view) {
        cardView.openSteelWorkPicker(expandFlag, selectFlag);
    }
}
