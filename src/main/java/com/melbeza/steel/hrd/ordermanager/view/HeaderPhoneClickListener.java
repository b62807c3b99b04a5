/*
 * Forwards a tap on the card's phone area to the OrderCardView's callback as onLoadMore. The
 * callback is read at tap time, and nothing happens when none is set.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

class HeaderPhoneClickListener implements View.OnClickListener {
    final OrderCardView header;

    HeaderPhoneClickListener(OrderCardView orderCardView) {
        header = orderCardView;
    }

    @Override
    public void onClick(View view) {
        if (header.headerClickListener != null) {
            header.headerClickListener.onLoadMore();
        }

    }
}
