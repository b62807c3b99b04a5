/*
 * Warehouse-click listener for a quote card: each click stores this listener's card as the owner's
 * gpQuoteCard, replacing any card stored there earlier.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.hrd.ordermanager.view.GPQuoteCardView;

class QuoteCardSelectListener implements GPQuoteCardView.OnWarehouseClickListener {
    final OrderOfferActivityV2 owner;
    final GPQuoteCardView card;

    QuoteCardSelectListener(OrderOfferActivityV2 owner, GPQuoteCardView card) {
        this.owner = owner;
        this.card = card;
    }

    @Override
    public void onWarehouseClick() {
        owner.gpQuoteCard = card;
    }
}
