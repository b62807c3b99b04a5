/*
 * Marks messages as read in ChatActivity's message list and stores each change, given the ids
 * carried by a read receipt.
 */
package com.melbeza.steel.im.chat;

import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.model.message.MessageReadModel;

import java.util.List;

class MessageReadUpdater implements Runnable {
    final ChatActivity activity;
    final MessageReadModel readModel;

    MessageReadUpdater(ChatActivity activity, MessageReadModel readModel) {
        this.activity = activity;
        this.readModel = readModel;
    }

    @Override
    public void run() {
        List<Long> msgIds = readModel.getMessageId();

        // A null or empty id list leaves everything unchanged.
        if (msgIds == null || msgIds.size() == 0) {
            return;
        }
        // Each id is checked against every loaded message, so the work grows as ids times
        // messages; a message matched twice is simply marked again.
        for (int i = 0 ; i < msgIds.size() ; i++) {
            long id = msgIds.get(i);
            for (Message message : activity.messages) {
                if (message.getID() == id) {
                    message.setRead(1);
                    // With no conversation set, only the in-memory read flag changes and nothing
                    // is written to the database.
                    if (activity.conversation != null) activity.conversation.updateToDB(message);
                }
            }
        }
    }
}
