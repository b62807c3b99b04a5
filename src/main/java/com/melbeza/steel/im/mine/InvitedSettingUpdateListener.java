/*
 * Confirmation callback that opens the region setting screen through
 * InvitedSettingActivity.openRegionSetting once the confirmation succeeds.
 */
package com.melbeza.steel.im.mine;

class InvitedSettingUpdateListener implements InvitedSettingActivity.OpenConfirmCallback {
    final InvitedSettingActivity activity;

    InvitedSettingUpdateListener(InvitedSettingActivity invitedSettingActivity) {
        activity = invitedSettingActivity;
    }

    @Override
    public void onSuccess() {
        activity.openRegionSetting();
    }
}
