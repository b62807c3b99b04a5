package com.melbeza.steel.im.mine;

/**
 * After the user confirms turning invitations on, continues to the product settings.
 */
class InvitedSettingRefreshListener implements InvitedSettingActivity.OpenConfirmCallback {

    final InvitedSettingClickListener2 parent;

    InvitedSettingRefreshListener(InvitedSettingClickListener2 invitedSettingClickListener2) {
        this.parent = invitedSettingClickListener2;
    }

    @Override
    public void onSuccess() {
        this.parent.activity.openProductSetting();
    }
}
