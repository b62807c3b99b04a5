/*
 * Factory-click listener for a quote card: each click stores this listener's card as the owner's
 * gpQuoteCard, replacing whatever card was stored there before.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.hrd.ordermanager.view.GPQuoteCardView;

class QuoteCardAttachListener implements GPQuoteCardView.OnFactoryClickListener {
    final OrderOfferActivityV2 owner;
    final GPQuoteCardView card;

    QuoteCardAttachListener(OrderOfferActivityV2 owner, GPQuoteCardView card) {
        this.owner = owner;
        this.card = card;
    }

    @Override
    public void onFactoryClick() {
        owner.gpQuoteCard = card;
    }
}
