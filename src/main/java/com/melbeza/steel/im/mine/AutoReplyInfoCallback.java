/*
 * Applies the auto-reply state fetched from the server to MessageSettingActivity. It stores the
 * enabled flag, sets the toggle, shows the reply text and caches that text under the editor's
 * preference key.
 */
package com.melbeza.steel.im.mine;

import android.text.TextUtils;

import com.melbeza.steel.im.label.notification.NotificationSettings;
import com.melbeza.steel.im.model.AutoReplyInfo;
import com.melbeza.steel.im.tracking.ImRequester;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.view.SlidingToggleButton;

class AutoReplyInfoCallback implements ImRequester.AutoReplyListener {
    final MessageSettingActivity activity;

    AutoReplyInfoCallback(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoReplyLoaded(AutoReplyInfo info) {
        // Any non-zero replyswitch counts as enabled. This updates the stored flag and the toggle
        // on screen.
        if (info.replyswitch == 0) {
            NotificationSettings.setAutoReplyEnabled(false);
        } else {
            NotificationSettings.setAutoReplyEnabled(true);
        }
        activity.autoReplyToggle.setState(info.replyswitch == 0 ? SlidingToggleButton.ToggleState.Close : SlidingToggleButton.ToggleState.Open);
        activity.autoReplyContent = info.content;
        // Null or empty content leaves the text view and the stored preference unchanged, so the
        // text loaded in onResume stays on screen.
        if (!TextUtils.isEmpty(activity.autoReplyContent)) {
            activity.replyText.setText(info.content);
            PreferenceStore.getInstance(activity.getApplicationContext()).putString(AutoReplyEditorActivity.getAutoReplyKey(), info.content);
        }
    }
}
