/*
 * Clears the time range kept in demandId and sellerId, then reloads page 1 with no time bounds but
 * the current search text, and switches back to the time search view.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

class SearchResetClickListener implements View.OnClickListener {
    final InquireListSearchActivity activity;

    SearchResetClickListener(InquireListSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.demandId = "";
        activity.sellerId = "";
        activity.requestInquires(1, "", "", activity.searchEdit.getText().toString());
        activity.showTimeSearch();
    }
}
