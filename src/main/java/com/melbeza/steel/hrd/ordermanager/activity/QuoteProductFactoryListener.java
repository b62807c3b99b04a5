package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.hrd.ordermanager.view.QuoteProductCardView;

class QuoteProductFactoryListener implements QuoteProductCardView.FactoryClickListener {
    final OrderOfferActivityV2 owner;
    final QuoteProductCardView card;

    QuoteProductFactoryListener(OrderOfferActivityV2 owner, QuoteProductCardView card) {
        this.owner = owner;
        this.card = card;
    }

    /**
     * Records the card whose factory was clicked as owner.quoteProductCard.
     */
    @Override
    public void onFactoryClick() {
        owner.quoteProductCard = card;
    }
}
