/*
 * Switches the popup to composite sorting. It marks this label selected, clears the other two,
 * sets the sort key and reruns the search.
 */
package com.melbeza.steel.areafilter;

import android.view.View;

class SortCompositeListener implements View.OnClickListener {
    final SelectAreaPopup owner;

    SortCompositeListener(SelectAreaPopup squareOrderHallActivity) {
        owner = squareOrderHallActivity;
    }

    @Override
    public void onClick(View v) {
        // Tapping the active sort does nothing and avoids a repeat search.
        if (owner.allSortText.isSelected()) {
            return;
        }
        owner.allSortText.setSelected(true);
        owner.timeNewText.setSelected(false);
        owner.timeOverrideText.setSelected(false);
        owner.sortType = "composite";
        owner.search();
    }
}
