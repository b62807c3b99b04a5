/*
 * Handles the invite master switch and a settings row. Switching to Close asks for confirmation
 * through a dialog, while any other state turns invites on directly. A click records tracking,
 * then opens material settings when invited is true, or otherwise shows the open-invite dialog.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.libutils.view.SlidingToggleButton;

import com.melbeza.steel.im.tracking.UmengTracker;

class InvitedSettingToggleListener implements View.OnClickListener, SlidingToggleButton.OnToggleChangeListener {

    final InvitedSettingActivity activity;
    final boolean invited;

    InvitedSettingToggleListener(InvitedSettingActivity activity, boolean invited) {
        this.activity = activity;
        this.invited = invited;
    }

    /** As the master switch listener. */
    InvitedSettingToggleListener(InvitedSettingActivity activity) {
        this(activity, false);
    }

    @Override
    public void onToggleChanged(View v, SlidingToggleButton.ToggleState state) {

        // Only closing needs confirmation. Opening calls switchInviteState at once with no
        // follow-up action.
        if ((SlidingToggleButton.ToggleState.Close == state)) {
            activity.showCloseInviteDialog();
        } else {
            activity.switchInviteState(
                    SlidingToggleButton.ToggleState.Open, null);
        }
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackInvitedSetting();
        if (invited) {
            activity.openMaterialSetting();
        } else {
            activity.showOpenInviteDialog(new InvitedSettingSuccessListener(this));
        }
    }
}
