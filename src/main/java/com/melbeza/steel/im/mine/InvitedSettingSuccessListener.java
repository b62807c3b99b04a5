/*
 * On a successful confirmation, opens the material setting on the activity held by the toggle
 * listener this was created with.
 */
package com.melbeza.steel.im.mine;

class InvitedSettingSuccessListener implements InvitedSettingActivity.OpenConfirmCallback {
    final InvitedSettingToggleListener openListener;
    InvitedSettingSuccessListener(InvitedSettingToggleListener listener) {
        this.openListener = listener;
    }

    @Override // com.melbeza.steel.im.mine.InvitedSettingActivity.OpenConfirmCallback
    public void onSuccess() {
        this.openListener.activity.openMaterialSetting();
    }
}
