package com.melbeza.steel.im.mine;

import android.view.View;

/**
 * The "refused buyers" row of the quote settings: opens the list when invitations are allowed,
 * otherwise first asks to open invitations (InvitedSettingCallback then opens the list).
 */
class InvitedSettingClickListener implements View.OnClickListener {
    final InvitedSettingActivity activity;
    final boolean allowed;

    InvitedSettingClickListener(InvitedSettingActivity activity, boolean allowed) {
        this.activity = activity;
        this.allowed = allowed;
    }

    @Override
    public void onClick(View view) {
        if (allowed) {
            activity.openBuyerSetting();
        } else {
            activity.showOpenInviteDialog(new InvitedSettingCallback(this));
        }
    }
}
