/*
 * Playback callback for one audio message: when playback starts it marks the message read in its
 * conversation, clears the unread marker, queues the message id for a read report to the chat
 * screen and starts the voice animation; when playback stops it stops that animation. Nothing
 * happens on start if the message has no conversation id.
 */
package com.melbeza.steel.im.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.conversation.YWMessageType;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.presenter.conversation.Conversation;
import com.melbeza.steel.im.audio.AudioPlayer;
import com.melbeza.steel.im.chat.ChatActivity;

class ReadStateTask implements AudioPlayer.PlaybackCallback {
    final MessageAdapter adapter;
    final MessageAdapter.ChatViewHolder holder;
    final boolean hideIndicator;
    final ImageView imageView;
    final Message message;

    ReadStateTask(MessageAdapter messageAdapter, Message message, boolean hideIndicator, MessageAdapter.ChatViewHolder chatViewHolder, ImageView imageView) {
        this.adapter = messageAdapter;
        this.message = message;
        this.hideIndicator = hideIndicator;
        this.holder = chatViewHolder;
        this.imageView = imageView;
    }

    @Override
    public void start() {
        String conversationId = this.message.getConversationId();
        // A null or empty conversation id skips the whole start path, including the animation.
        if (!TextUtils.isEmpty(conversationId)) {
            Conversation conversationById = IMAccount.getInstance().getConversationManager().getConversationById(conversationId);
            this.message.setHasRead(YWMessageType.ReadState.read);
            conversationById.updateMessage(this.message, false);
            // When hideIndicator is true, neither the marker nor the read report is touched, but
            // the animation still starts.
            if (!this.hideIndicator) {
                // The unread marker is hidden as soon as playback begins.
                this.holder.leftAudioUnread.setVisibility(View.GONE);
                // report each message id only once
                if (!this.message.isRead() && !this.adapter.unreadMsgIds.contains(this.message.getID())) {
                    // The id is added to the adapter's shared collection before reporting, and
                    // getUnreadMsgIds supplies what is sent to the chat screen.
                    this.adapter.unreadMsgIds.add(Long.valueOf(this.message.getID()));
                    Context context = this.adapter.context;
                    if (context instanceof ChatActivity) {
                        ((ChatActivity) context).sendReadMessages(this.adapter.getUnreadMsgIds());
                    }
                }
            }
            this.adapter.startVoiceAnimation(this.message, this.imageView);
        }
    }

    @Override
    public void stop() {
        this.adapter.stopVoiceAnimation(this.message, this.imageView);
    }
}
