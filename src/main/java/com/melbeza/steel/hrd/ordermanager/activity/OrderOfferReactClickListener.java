/*
 * Click listener that opens QuoteRightNavigator's quote-right page, passing the quote activity as
 * context and null as the extra argument.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.react.QuoteRightNavigator;

class OrderOfferReactClickListener implements View.OnClickListener {
    final OrderOfferActivityV2 activity;

    OrderOfferReactClickListener(OrderOfferActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QuoteRightNavigator.openPage(activity, QuoteRightNavigator.QUOTE_RIGHT_PAGE, null);
    }
}
