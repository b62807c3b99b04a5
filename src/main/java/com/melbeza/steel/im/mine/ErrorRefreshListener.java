package com.melbeza.steel.im.mine;

import com.melbeza.steel.view.ListExceptionView;

/**
 * Retry on the status page's error view: loads the partner order again.
 */
class ErrorRefreshListener implements ListExceptionView.OnRefreshListener {
    final SteelPartnerStatusActivity activity;

    ErrorRefreshListener(SteelPartnerStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadData();
    }
}
