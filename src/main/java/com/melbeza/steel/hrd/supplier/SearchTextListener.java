/*
 * Handles a search submitted from the search bar: it records the keyword under the selected search
 * type, then runs it the same way as a tap on a history entry.
 */
package com.melbeza.steel.hrd.supplier;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.view.SearchBar;

class SearchTextListener implements SearchBar.SearchListener {

    final SupplierSearchActivity activity;
    SearchTextListener(SupplierSearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSearch(CharSequence text) {
        // The null-safe string is used for tracking, and the raw text goes on to onHistoryClick.
        String searchText = SupplierSearchActivity.toNonNullString(text);
        if (activity.isSupplierSelected()) {
            UmengTracker.trackSupplierSearch(searchText);
        } else if (activity.isProductSelected()) {
            UmengTracker.trackProductSearch(searchText);
        }
        activity.onHistoryClick(text);
    }
}
