/*
 * Retry handler for the refused-buyer list's exception view. It hides that view and calls loadData
 * on the activity to load the list again.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.view.ListExceptionView;

class RefusedBuyerRetryListener implements ListExceptionView.OnRefreshListener {
    final RefuseInvitedBuyerActivity activity;

    RefusedBuyerRetryListener(RefuseInvitedBuyerActivity refuseInvitedBuyerActivity) {
        activity = refuseInvitedBuyerActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.exceptionView.setVisibility(View.GONE);
        this.activity.loadData();
    }
}
