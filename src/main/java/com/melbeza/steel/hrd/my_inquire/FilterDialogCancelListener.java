/*
 * Handles a click in the quote header by calling showSortPopup on its header holder, whichever
 * view was clicked.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

class FilterDialogCancelListener implements View.OnClickListener {
    final InquireQuoteAdapter.HeaderHolder holder;
    final InquireQuoteAdapter owner;

    FilterDialogCancelListener(InquireQuoteAdapter.HeaderHolder holder, InquireQuoteAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        holder.showSortPopup();
    }
}
