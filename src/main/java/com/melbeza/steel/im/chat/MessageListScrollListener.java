/*
 * Reports messages as read when the chat list stops scrolling: once the RecyclerView is idle it
 * asks the MessageAdapter for unread message ids and passes them to ChatActivity.sendReadMessages.
 */
package com.melbeza.steel.im.chat;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.im.chat.adapter.MessageAdapter;

import java.util.List;

class MessageListScrollListener extends RecyclerView.OnScrollListener {
    final ChatActivity activity;

    MessageListScrollListener(ChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state triggers reporting, so it runs after a scroll settles rather than
        // during it; adapters other than MessageAdapter are skipped.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.chatAdapter != null && activity.chatAdapter instanceof MessageAdapter) {
            List<Long> unreadMsgIds = ((MessageAdapter)activity.chatAdapter).getUnreadMsgIds();
            // An empty id list sends nothing.
            if (unreadMsgIds.size() > 0) {
                activity.sendReadMessages(unreadMsgIds);
            }
        }
    }
}
