/*
 * Tapping the empty-state view reloads the bills and removes that view from the list's header
 * again.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

class HeaderRemoveClickListener implements View.OnClickListener {
    final OrderBillActivity activity;

    HeaderRemoveClickListener(OrderBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadBills();
        activity.listView.removeHeaderView(activity.emptyView);
    }
}
