/*
 * Applies an updated message to ChatActivity's message list when run, then redraws the list or
 * hands the message to onMessageUpdated.
 */
package com.melbeza.steel.im.chat;

import com.melbeza.imcore.conversation.YWMessageType;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.hrd.goods.ConcernedCategoryManager;

class UpdateMessageTask implements Runnable {
    final ChatActivity.ChatMsgCallback host;
    final Message message;

    UpdateMessageTask(ChatActivity.ChatMsgCallback host, Message message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        // contains relies on Message.equals, while the loop matches by client message id; only the
        // first match is updated in place before the whole list is refreshed.
        if (host.activity.messages.contains(message)) {
            for (Message msg : host.activity.messages) {
                if (msg.getClientMsgId() == message.getClientMsgId()) {
                    msg.update(message);
                    break;
                }
            }
            host.activity.refreshMessages();
            // Once the message is sent and sendTimingMsg is set, the friend is added to the
            // concerned categories.
            if (message.getHasSend() == YWMessageType.SendState.sended && host.activity.sendTimingMsg) {
                ConcernedCategoryManager.addConcernedCategory(host.activity, host.activity.friendId);
            }
        } else {
            // A message not found in the list goes through onMessageUpdated instead.
            host.activity.onMessageUpdated(message);
        }
    }
}
