/*
 * Click handler for one search-history entry. It records the tapped text for tracking, puts the
 * stored keyword into the search box with the cursor at its end, and starts a search with it.
 */
package com.melbeza.steel.hrd.demand;

import android.view.View;
import android.widget.TextView;

import com.melbeza.steel.im.tracking.UmengTracker;

class HistoryItemClickListener implements View.OnClickListener {
    final GrabOrderSearchActivity activity;
    final CharSequence keyword;
    HistoryItemClickListener(GrabOrderSearchActivity activity , CharSequence keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }
    @Override
    public void onClick(View v) {
        // Tracking failures are swallowed so the search still runs. This includes a clicked view
        // that is not a TextView.
        try {
            UmengTracker.trackSearchRecord(((TextView) v).getText().toString());
        } catch (Exception e) {
        }
        activity.searchEditText.setText(keyword);
        activity.searchEditText.setSelection(keyword.length());
        activity.startSearch(keyword);
    }
}
