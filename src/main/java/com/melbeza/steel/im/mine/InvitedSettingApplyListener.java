/*
 * Confirmation callback that opens the time setting screen through
 * InvitedSettingActivity.openTimeSetting once the confirmation succeeds.
 */
package com.melbeza.steel.im.mine;

class InvitedSettingApplyListener implements InvitedSettingActivity.OpenConfirmCallback {
    final InvitedSettingActivity activity;

    InvitedSettingApplyListener(InvitedSettingActivity invitedSettingActivity) {
        activity = invitedSettingActivity;
    }

    @Override
    public void onSuccess() {
        activity.openTimeSetting();
    }
}
