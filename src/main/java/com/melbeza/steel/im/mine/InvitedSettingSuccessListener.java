package com.melbeza.steel.im.mine;

class InvitedSettingSuccessListener implements InvitedSettingActivity.OpenConfirmCallback {
    final InvitedSettingOpenListener openListener;
    InvitedSettingSuccessListener(InvitedSettingOpenListener listener) {
        this.openListener = listener;
    }

    @Override // com.melbeza.steel.im.mine.InvitedSettingActivity.OpenConfirmCallback
    public void onSuccess() {
        this.openListener.activity.refreshSettings();
    }
}
