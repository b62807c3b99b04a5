/*
 * Conversation callback that refreshes the activity's message list on success and scrolls it to
 * the end. Errors and progress are ignored.
 */
package com.melbeza.steel.im.chat;

import com.melbeza.imcore.channel.event.IWxCallback;

class ScrollToBottomCallback implements IWxCallback {
    final ChatActivity.ConversationListener owner;

    ScrollToBottomCallback(ChatActivity.ConversationListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onSuccess(Object... objects) {
        if (owner.activity.messages != null && owner.activity.messages.size() > 0) {
            owner.activity.refreshMessages();
            // The target position equals the message count; nothing happens when the list is null
            // or empty.
            owner.activity.recyclerView.smoothScrollToPosition(owner.activity.messages.size());
        }
    }
}
