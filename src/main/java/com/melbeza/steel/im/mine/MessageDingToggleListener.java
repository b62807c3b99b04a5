/*
 * Saves the ding switch through MessageSettingActivity, sending "0" for Close and "1" for Open,
 * and records a matching tracking event. Other states send nothing, and the view argument is
 * unused.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.view.SlidingToggleButton;

class MessageDingToggleListener implements SlidingToggleButton.OnToggleChangeListener {
    final MessageSettingActivity activity;

    MessageDingToggleListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggleChanged(View view, SlidingToggleButton.ToggleState toggleState) {
        if (toggleState.equals(SlidingToggleButton.ToggleState.Close)) {
            activity.saveDingSwitch(MessageSettingActivity.OFF_VALUE);
            UmengTracker.trackDingSwitchOff();
        } else if (toggleState.equals(SlidingToggleButton.ToggleState.Open)) {
            activity.saveDingSwitch(MessageSettingActivity.ON_VALUE);
            UmengTracker.trackDingSwitchOn();
        }
    }
}
