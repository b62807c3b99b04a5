/*
 * Turns shake notifications on or off in NotificationSettings as the primary toggle opens or
 * closes. A null view, or any state other than Open or Close, leaves the setting unchanged.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.label.notification.NotificationSettings;
import com.melbeza.steel.libutils.view.SlidingToggleButton;

class PrimarySwitchListener implements SlidingToggleButton.OnToggleChangeListener {
    final MessageSettingActivity activity;

    PrimarySwitchListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggleChanged(View v, SlidingToggleButton.ToggleState state) {
        if (v != null && state == SlidingToggleButton.ToggleState.Open) {
            NotificationSettings.setShakeEnabled(true);
        } else if (v != null && state == SlidingToggleButton.ToggleState.Close) {
            NotificationSettings.setShakeEnabled(false);
        }
    }

}
