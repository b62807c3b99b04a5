package com.melbeza.steel.im.mine;

class InvitedSettingCallback implements InvitedSettingActivity.OpenConfirmCallback {

    final InvitedSettingClickListener listener;

    InvitedSettingCallback(InvitedSettingClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        listener.activity.openBuyerSetting();
    }

}
