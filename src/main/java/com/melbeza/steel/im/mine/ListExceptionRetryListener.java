/*
 * Retry handler for the identity status screen that hides the error view and then issues the
 * identity info request again.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.view.ListExceptionView;

class ListExceptionRetryListener implements ListExceptionView.OnRefreshListener {
    final IdentifyStatusActivity activity;

    ListExceptionRetryListener(IdentifyStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.hideErrorView();
        this.activity.requestIdentityInfo();
    }
}
