/*
 * Closes the guide tip in the chat screen: logs a tracking event, hides dingTipView and stores
 * true under the close-guide preference key.
 */
package com.melbeza.steel.im.chat;

import android.view.View;

import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.im.tracking.UmengTracker;

class GuideCloseListener implements View.OnClickListener {
    final ChatActivity activity;

    GuideCloseListener(ChatActivity activity) {
        this.activity = activity;

    }
    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("聊天页面-叮引导-关闭-点击");
        activity.dingTipView.setVisibility(View.GONE);
        activity.preferences.putBoolean(PrefKeys.getCloseDingGuideKey(), true);
    }
}
