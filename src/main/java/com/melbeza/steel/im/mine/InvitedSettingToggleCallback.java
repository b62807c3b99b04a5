/*
 * Handles the dialog buttons for turning the invite switch on. Cancel puts the toggle back to
 * Close, and confirm calls switchInviteState with Open and the stored OpenConfirmCallback.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.view.SlidingToggleButton;

class InvitedSettingToggleCallback implements CommonDialog.ButtonListener {

    final InvitedSettingActivity activity;
    /**
     * Held until the user confirms and then handed to switchInviteState; the cancel path never
     * reads it.
     */
    final InvitedSettingActivity.OpenConfirmCallback state;

    InvitedSettingToggleCallback(InvitedSettingActivity activity,
                                 InvitedSettingActivity.OpenConfirmCallback state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void onCancel() {
        activity.inviteSwitch.setState(SlidingToggleButton.ToggleState.Close);
    }

    @Override
    public void onConfirm() {
        activity.switchInviteState(
                SlidingToggleButton.ToggleState.Open, state);
    }
}
