/*
 * Forwards a tap on the card's order bill area to the OrderCardView's callback as onError. The
 * callback is read at tap time, and nothing happens when none is set.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

class HeaderBillClickListener implements View.OnClickListener {
    final OrderCardView header;

    HeaderBillClickListener(OrderCardView orderCardView) {
        header = orderCardView;
    }

    @Override
    public void onClick(View view) {
        if (header.headerClickListener != null) {
            header.headerClickListener.onError();
        }
    }
}
