/*
 * Click handler that asks the quote card to show its price type dialog for one row, passing on the
 * stored title view, the anchor view and the row index.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;
import android.widget.TextView;

class SearchTimeClickListener implements View.OnClickListener {
    final GPQuoteCardView cardView;
    final TextView titleView;
    final View pickerAnchor;
    final int index;

    SearchTimeClickListener(GPQuoteCardView owner, TextView titleView, View anchor, int pos) {
        this.cardView = owner;
        this.titleView = titleView;
        this.pickerAnchor = anchor;
        this.index = pos;
    }

    public void onClick(View view) {
        this.cardView.showPriceTypeDialog(this.titleView, this.pickerAnchor, this.index);
    }
}
