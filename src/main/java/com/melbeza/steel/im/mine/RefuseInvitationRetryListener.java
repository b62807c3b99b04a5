/*
 * On refresh, hides the activity's load error view and then calls reloadData, so the error view is
 * hidden before the reload starts.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.view.ListExceptionView;

class RefuseInvitationRetryListener implements ListExceptionView.OnRefreshListener {

    final RefuseInvitationActivity activity;

    RefuseInvitationRetryListener(RefuseInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadErrorView.setVisibility(View.GONE);
        activity.reloadData();
    }
}
