/*
 * Filters the recommended suppliers by the submitted keyword; a null keyword would throw on
 * toString().
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libutils.view.SearchBar;

class RecommendSearchSubmitListener implements SearchBar.SearchListener {
    final RecommendInquireSearchActivity activity;

    RecommendSearchSubmitListener(RecommendInquireSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(CharSequence keyword) {
        activity.filterSuppliers(keyword.toString());
    }
}
