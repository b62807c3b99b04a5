/*
 * Retry handler for the grab-order hall's error view: shows the activity's loading dialog, then
 * asks the activity to refresh its list.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.view.ListExceptionView;

class GrabOrderHallRetryListener implements ListExceptionView.OnRefreshListener {

    final GrabOrderHallActivity activity;

    GrabOrderHallRetryListener(GrabOrderHallActivity context) {
        activity = context;
    }

    @Override
    public void onRefresh() {
        activity.dlg.show();
        activity.refreshList();
    }
}
