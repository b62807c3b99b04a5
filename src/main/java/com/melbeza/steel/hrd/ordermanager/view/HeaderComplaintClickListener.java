/*
 * Forwards a tap on the card's complaint area to the OrderCardView's callback as onRefresh. The
 * callback is read at tap time, and nothing happens when none is set.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

class HeaderComplaintClickListener implements View.OnClickListener {
    final OrderCardView header;

    HeaderComplaintClickListener(OrderCardView orderCardView) {
        header = orderCardView;
    }

    @Override
    public void onClick(View v) {
        if (header.headerClickListener != null) {
            header.headerClickListener.onRefresh();
        }
    }
}
