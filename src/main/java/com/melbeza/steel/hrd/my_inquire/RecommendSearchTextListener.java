/*
 * Refilters the recommended suppliers on every text change, so the list follows typing without a
 * submit.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libutils.view.SearchBar;

class RecommendSearchTextListener implements SearchBar.TextChangeListener {
    final RecommendInquireSearchActivity activity;

    RecommendSearchTextListener(RecommendInquireSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String text) {
        activity.filterSuppliers(text);
    }
}
