/*
 * Click handler for a new-message tip. It stops the tip's animation and detaches the tip from its
 * parent. When the message has a sender, it also logs a tracking event and opens a chat with that
 * sender, using the message's display and company names.
 */
package com.melbeza.steel.im.chat.Utils;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

final class TipClickListener implements View.OnClickListener {
    final Message message;
    final View view;
    final Activity activity;

    TipClickListener(Message message, View view, Activity activity) {
        this.message = message;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String from = message.getFrom();
        // TipUtils stores the tip's AnimatorSet in the view's tag; it is cancelled first so it
        // stops animating a view that is about to be removed.
        final AnimatorSet set = (AnimatorSet) view.getTag();
        if (set != null) {
            set.cancel();
        }
        final ViewParent parent = view.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        // A null or empty sender skips navigation, but the tip has already been removed.
        if (!TextUtils.isEmpty(from)) {
            UmengTracker.trackDingTipClick();
            ChatActivity.startChatWithCompanyName(activity,
                    from,
                    message.getDisplayName(),
                    message.getCompanyName());
        }
    }
}
