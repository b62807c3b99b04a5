/*
 * Switches the popup to publish-time sorting. It marks this label selected, clears the other two,
 * sets the sort key and reruns the search.
 */
package com.melbeza.steel.areafilter;

import android.view.View;

class SortByTimeListener implements View.OnClickListener {
    final SelectAreaPopup owner;

    SortByTimeListener(SelectAreaPopup squareOrderHallActivity) {
        owner = squareOrderHallActivity;
    }

    @Override
    public void onClick(View v) {
        // Tapping the active sort does nothing and avoids a repeat search.
        if (owner.timeNewText.isSelected()) {
            return;
        }
        owner.timeNewText.setSelected(true);
        owner.timeOverrideText.setSelected(false);
        owner.allSortText.setSelected(false);
        owner.sortType = "publishTime";
        owner.search();
    }
}
