package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.libutils.view.SlidingToggleButton;

class InvitedSettingToggleListener implements SlidingToggleButton.OnToggleChangeListener {

    final InvitedSettingActivity activity;

    InvitedSettingToggleListener(InvitedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggleChanged(View v, SlidingToggleButton.ToggleState state) {

        // Switching off goes through a confirmation dialog first. Switching on is applied straight
        // away with no callback.
        if ((SlidingToggleButton.ToggleState.Close == state)) {
            activity.showCloseInviteDialog();
        } else {
            InvitedSettingActivity.setInviteState(activity,
                    SlidingToggleButton.ToggleState.Open, null);
        }
    }
}
