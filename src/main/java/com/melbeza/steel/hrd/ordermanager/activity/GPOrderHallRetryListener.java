/*
 * Retry handler for the GP order hall's error view: shows the activity's loading dialog, then asks
 * the activity to refresh its list.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.view.ListExceptionView;

class GPOrderHallRetryListener implements ListExceptionView.OnRefreshListener {

    final GPOrderHallActivity activity;

    GPOrderHallRetryListener(GPOrderHallActivity context) {
        activity = context;
    }

    @Override
    public void onRefresh() {
        activity.dlg.show();
        activity.refreshList();
    }
}
