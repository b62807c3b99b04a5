/*
 * Receives live events for the grab-helper conversation. Each new message is posted to the UI
 * thread inside a GrabHelperRemoveRunnable, while item updates and read receipts are ignored.
 */
package com.melbeza.steel.im.conversation;

import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.model.message.MessageReadModel;
import com.melbeza.imcore.lib.presenter.conversation.Conversation;

class MessageCallback implements Conversation.IMsgCallBack {

    final GrabHelperActivity activity;

    MessageCallback(GrabHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveMsg(Message message) {
        // Posting through runOnUiThread keeps the handling on the main thread whatever thread
        // delivers the message.
        activity.runOnUiThread(new GrabHelperRemoveRunnable(this, message));
    }

    @Override
    public void itemUpdate(Message message) {
    }

    @Override
    public void onReceiveReadMsg(MessageReadModel messageReadModel) {
    }
}
