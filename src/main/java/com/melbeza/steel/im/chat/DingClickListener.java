/*
 * Click handler for one chat message. It logs a tracking event, then opens DingCreateActivity for
 * that message and waits for a result.
 */
package com.melbeza.steel.im.chat;

import android.content.Intent;
import android.view.View;

import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.im.ding.DingCreateActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class DingClickListener implements View.OnClickListener {
    final ChatActivity activity;
    final Message message;

    DingClickListener(ChatActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.trackEvent("聊天页面-叮引导-叮一下-点击");
        Intent intent = new Intent(activity, DingCreateActivity.class);
        // The extra is named message_id, but it carries the whole message serialized by toJson,
        // not just an id.
        intent.putExtra("message_id", message.toJson());
        // Started for a result with request code 30001, so the activity's result handling must
        // check for that same code to pick out this reply.
        activity.startActivityForResult(intent, 30001);
    }
}
