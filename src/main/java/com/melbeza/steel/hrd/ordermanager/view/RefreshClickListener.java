/*
 * Handles the reset button of the filter dialog: it clears the dialog's selected time range, then
 * reruns the search with the cleared filter.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    private final OrderListFilterDialog host;

    RefreshClickListener(OrderListFilterDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.resetSearchTime();
        host.search();
    }
}
