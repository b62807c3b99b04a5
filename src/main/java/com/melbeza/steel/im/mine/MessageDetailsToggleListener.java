/*
 * Copies the details toggle into the local fit-show flag. Callbacks with a null view are ignored,
 * and so are states other than Open and Close, so only Open or Close events that carry a view
 * change the flag.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.label.notification.NotificationSettings;
import com.melbeza.steel.libutils.view.SlidingToggleButton;

class MessageDetailsToggleListener implements SlidingToggleButton.OnToggleChangeListener {
    final MessageSettingActivity activity;

    MessageDetailsToggleListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggleChanged(View view, SlidingToggleButton.ToggleState toggleState) {
        if (view == null) {
            return;
        }

        if (toggleState == SlidingToggleButton.ToggleState.Open) {
            NotificationSettings.setFitShowEnabled(true);
        } else if (toggleState == SlidingToggleButton.ToggleState.Close) {
            NotificationSettings.setFitShowEnabled(false);
        }
    }
}
