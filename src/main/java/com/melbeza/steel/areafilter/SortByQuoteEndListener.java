/*
 * Switches the popup to quote-end-time sorting. It marks this label selected, clears the other
 * two, sets the sort key and reruns the search.
 */
package com.melbeza.steel.areafilter;

import android.view.View;

class SortByQuoteEndListener implements View.OnClickListener {
    final SelectAreaPopup owner;

    SortByQuoteEndListener(SelectAreaPopup squareOrderHallActivity) {
        owner = squareOrderHallActivity;
    }

    @Override
    public void onClick(View v) {
        // Tapping the active sort does nothing and avoids a repeat search.
        if (owner.timeOverrideText.isSelected()) {
            return;
        }
        owner.timeOverrideText.setSelected(true);
        owner.timeNewText.setSelected(false);
        owner.allSortText.setSelected(false);
        owner.sortType = "quoteEndTime";
        owner.search();
    }
}
