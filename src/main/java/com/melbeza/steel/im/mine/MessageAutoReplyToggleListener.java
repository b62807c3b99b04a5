/*
 * Maps the auto-reply toggle to three effects: the local flag, a server save of the switch value
 * ("0" or "1") and a tracking event.
 */
package com.melbeza.steel.im.mine;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.im.label.notification.NotificationSettings;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.view.SlidingToggleButton;

class MessageAutoReplyToggleListener implements SlidingToggleButton.OnToggleChangeListener {
    final MessageSettingActivity activity;

    MessageAutoReplyToggleListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggleChanged(final View view, SlidingToggleButton.ToggleState toggleState) {
        if (view != null && SlidingToggleButton.ToggleState.Close == toggleState) {
            NotificationSettings.setAutoReplyEnabled(false);
            activity.saveAutoReplySwitch(MessageSettingActivity.OFF_VALUE);
            UmengTracker.trackAutoReplyOff();
        } else {
            NotificationSettings.setAutoReplyEnabled(true);
            activity.saveAutoReplySwitch(MessageSettingActivity.ON_VALUE);
            UmengTracker.trackAutoReplyOn();
            // When auto-reply is turned on and the reply text is empty or the default, the default
            // text is also sent to the server so a reply exists; custom text is not re-sent.
            if (TextUtils.isEmpty(activity.autoReplyContent) || MessageSettingActivity.DEFAULT_REPLY_TEXT.equals(activity.autoReplyContent)) {
                activity.saveAutoReplyContent(MessageSettingActivity.DEFAULT_REPLY_TEXT);
            }
        }
    }
}
