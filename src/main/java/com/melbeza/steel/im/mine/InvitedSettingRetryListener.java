/*
 * Connects the exception view's refresh action to InvitedSettingActivity.loadSetting, so a retry
 * reloads the invite setting.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.view.ListExceptionView;

class InvitedSettingRetryListener implements ListExceptionView.OnRefreshListener {

    final InvitedSettingActivity activity;

    InvitedSettingRetryListener(InvitedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadSetting();
    }
}
