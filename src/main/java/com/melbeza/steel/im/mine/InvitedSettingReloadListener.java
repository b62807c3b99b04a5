/*
 * Confirmation callback that opens the category setting screen through
 * InvitedSettingActivity.openCategorySetting once the confirmation succeeds.
 */
package com.melbeza.steel.im.mine;

class InvitedSettingReloadListener implements InvitedSettingActivity.OpenConfirmCallback {
    final InvitedSettingActivity activity;

    InvitedSettingReloadListener(InvitedSettingActivity invitedSettingActivity) {
        activity = invitedSettingActivity;
    }

    @Override
    public void onSuccess() {
        activity.openCategorySetting();
    }
}
