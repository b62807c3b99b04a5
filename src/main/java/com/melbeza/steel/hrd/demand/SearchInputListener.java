package com.melbeza.steel.hrd.demand;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.view.SearchBar;

/**
 * Search bar listener that records the submitted query for tracking and then starts the search
 * with it.
 */
class SearchInputListener implements SearchBar.SearchListener{
    final GrabOrderSearchActivity activity;
    SearchInputListener(GrabOrderSearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSearch(CharSequence s) {
        UmengTracker.trackSearchClick(s.toString());
        activity.startSearch(s);
    }
}
