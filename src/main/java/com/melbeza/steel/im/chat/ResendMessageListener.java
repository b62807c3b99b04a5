/*
 * Dialog button listener that resends one message. It marks the message as sending, refreshes the
 * list and passes the message to the activity's send path.
 */
package com.melbeza.steel.im.chat;

import android.content.DialogInterface;

import com.melbeza.imcore.conversation.YWMessageType;
import com.melbeza.imcore.lib.model.message.Message;

class ResendMessageListener implements DialogInterface.OnClickListener {
    final Message message;
    final ChatActivity activity;

    ResendMessageListener(ChatActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The state is changed and the list refreshed before sending, so the row shows the sending
        // state while the send runs.
        message.setHasSend(YWMessageType.SendState.sending);
        activity.refreshMessages();
        activity.sendMessage(message);
    }
}
