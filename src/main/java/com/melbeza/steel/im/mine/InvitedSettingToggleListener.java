package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

/**
 * Records the click first. An already-invited user goes straight to material settings; otherwise a
 * dialog asks to open invitations.
 */
class InvitedSettingToggleListener implements View.OnClickListener {

    final InvitedSettingActivity activity;
    final boolean invited;

    InvitedSettingToggleListener(InvitedSettingActivity activity, boolean invited) {
        this.activity = activity;
        this.invited = invited;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackInvitedSetting();
        if (invited) {
            activity.openMaterialSetting();
        } else {
            activity.showOpenInviteDialog(new OpenInviteListener(this));
        }
    }
}
