/*
 * Retry handler for the invite region screen: it hides the exception view, then reloads the
 * invited regions.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.view.ListExceptionView;

class InviteRegionRetryListener implements ListExceptionView.OnRefreshListener {
    final InviteRegionSettingActivity activity;

    InviteRegionRetryListener(InviteRegionSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.exceptionView.setVisibility(View.GONE);
        this.activity.loadInvitedRegions();
    }
}
