/*
 * Forwards a tap on the card's message area to the OrderCardView's callback as onAreaChanged. The
 * callback is read at tap time, and nothing happens when none is set.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

class HeaderMessageClickListener implements View.OnClickListener {
    final OrderCardView header;

    HeaderMessageClickListener(OrderCardView orderCardView) {
        header = orderCardView;
    }

    @Override
    public void onClick(View view) {
        if (header.headerClickListener != null) {
            header.headerClickListener.onAreaChanged();
        }
    }
}
