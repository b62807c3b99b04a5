/*
 * Click handler that calls the card's openFactorySelect with the row index and the two boolean
 * flags captured at construction. This lets each row's button open the factory selection with its
 * own index and flags.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

class GPQuoteFlagAltClickListener implements View.OnClickListener {
    final GPQuoteCardView gpCardView;
    final int factoryIndex;
    final boolean expandFlag;
    final boolean selectFlag;

    GPQuoteFlagAltClickListener(GPQuoteCardView cardView, int index, boolean expand, boolean select) {
        this.gpCardView = cardView;
        this.factoryIndex = index;
        this.expandFlag = expand;
        this.selectFlag = select;
    }

    @Override
    public void onClick(View view) {
        gpCardView.openFactorySelect(factoryIndex, expandFlag, selectFlag);
    }
}
