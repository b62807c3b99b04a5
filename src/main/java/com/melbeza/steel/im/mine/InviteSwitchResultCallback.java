/*
 * Handles the server result of toggling invite permission on InvitedSettingActivity, given the
 * state the switch was moved to. Both outcomes dismiss the progress helper. Success shows a toast
 * and status text for the new state, records allowInvite as 2 for closed or 1 for open, and
 * refreshes the setting views. When the switch was opened and a listener was given, it calls that
 * listener back after 500ms through SuccessCallbackRunnable. Failure sets the switch back to the
 * opposite state.
 */
package com.melbeza.steel.im.mine;

import android.os.Handler;

import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.SlidingToggleButton;

class InviteSwitchResultCallback extends SimpleResultCallback<Object> {
    final InvitedSettingActivity activity;
    final SlidingToggleButton.ToggleState state;
    final InvitedSettingActivity.OpenConfirmCallback listener;

    InviteSwitchResultCallback(InvitedSettingActivity invitedSettingActivity, SlidingToggleButton.ToggleState toggleState, InvitedSettingActivity.OpenConfirmCallback openConfirmCallback) {
        activity = invitedSettingActivity;
        state = toggleState;
        listener = openConfirmCallback;
    }

    @Override
    public void onFail(String msg, Object result) {
        super.onFail(msg, result);
        this.activity.progressHelper.dismiss();
        // Revert the switch to its previous state
        if (this.state == SlidingToggleButton.ToggleState.Close) {
            this.activity.inviteSwitch.setState(SlidingToggleButton.ToggleState.Open);
        } else {
            this.activity.inviteSwitch.setState(SlidingToggleButton.ToggleState.Close);
        }
    }

    @Override
    public void onSuccess(Object result) {
        this.activity.progressHelper.dismiss();
        if (this.state == SlidingToggleButton.ToggleState.Close) {
            ToastUtils.showToastOnce(this.activity, "已关闭");
            this.activity.switchStatusText.setText("已关闭");
            this.activity.inviteSwitch.setState(SlidingToggleButton.ToggleState.Close);
            this.activity.settingInfo.setAllowInvite(2);
            this.activity.refreshSettingViews();
            return;
        }
        ToastUtils.showToastOnce(this.activity, "已开启");
        this.activity.switchStatusText.setText("已开启");
        this.activity.inviteSwitch.setState(SlidingToggleButton.ToggleState.Open);
        this.activity.settingInfo.setAllowInvite(1);
        this.activity.refreshSettingViews();
        if (this.listener != null) {
            // A Handler built without arguments uses the current thread's Looper, so onSuccess
            // must run on a thread that has one, such as the main thread.
            new Handler().postDelayed(new SuccessCallbackRunnable(this), 500);
        }
    }
}
