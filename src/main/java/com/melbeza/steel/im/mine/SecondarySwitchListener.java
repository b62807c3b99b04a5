/*
 * Turns notification sound on or off in NotificationSettings as the secondary toggle opens or
 * closes. A null view, or any state other than Open or Close, leaves the setting unchanged.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.label.notification.NotificationSettings;
import com.melbeza.steel.libutils.view.SlidingToggleButton;

class SecondarySwitchListener implements SlidingToggleButton.OnToggleChangeListener {
    final MessageSettingActivity activity;

    SecondarySwitchListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggleChanged(View v, SlidingToggleButton.ToggleState state) {
        if (v != null && state == SlidingToggleButton.ToggleState.Open) {
            NotificationSettings.setSoundEnabled(true);
        } else if (v != null && state == SlidingToggleButton.ToggleState.Close) {
            NotificationSettings.setSoundEnabled(false);
        }
    }
}
