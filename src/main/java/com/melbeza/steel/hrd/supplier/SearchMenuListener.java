/*
 * Reacts to a new choice in the pull-down search menu. It logs a menu event for the selected mode,
 * refreshes history with null, updates the search hint, and passes the current query text back to
 * onSearchTextChanged so it is handled again under the new choice.
 */
package com.melbeza.steel.hrd.supplier;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.view.PullDownMenuView;

class SearchMenuListener implements PullDownMenuView.SelectionListener {

    final SupplierSearchActivity activity;

    SearchMenuListener(SupplierSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String item) {
        if (activity.isSupplierSelected()) {
            UmengTracker.trackSupplierMenuSelected();
        } else if (activity.isProductSelected()) {
            UmengTracker.trackProductMenuSelected();
        }
        activity.refreshHistory(null);
        activity.updateSearchHint();
        activity.onSearchTextChanged(activity.searchEditText.getText().toString());
    }
}
