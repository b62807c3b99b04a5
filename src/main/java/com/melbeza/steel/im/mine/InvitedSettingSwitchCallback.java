/*
 * Handles the buttons of a dialog about the invite switch. Cancel sends Close to switchInviteState
 * with a null callback. Confirm only sets the toggle back to Open and makes no switchInviteState
 * call.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.view.SlidingToggleButton;

class InvitedSettingSwitchCallback implements CommonDialog.ButtonListener {

    final InvitedSettingActivity activity;

    InvitedSettingSwitchCallback(InvitedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.switchInviteState(SlidingToggleButton.ToggleState.Close, null);
    }

    @Override
    public void onConfirm() {
        activity.inviteSwitch.setState(SlidingToggleButton.ToggleState.Open);
    }
}
