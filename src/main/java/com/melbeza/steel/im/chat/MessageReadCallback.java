/*
 * Receives read receipts from the IM core and forwards each MessageReadModel to
 * ChatActivity.notifyReadModel.
 */
package com.melbeza.steel.im.chat;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.lib.model.message.MessageReadModel;

class MessageReadCallback implements IWxCallback {
    final ChatActivity activity;

    MessageReadCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object... args) {
        // Drops a null result array or one whose first element is not a MessageReadModel.
        if (args == null || !(args[0] instanceof MessageReadModel)) return;
        MessageReadModel messageReadModel = ((MessageReadModel) args[0]);
        activity.notifyReadModel(messageReadModel);
    }

    @Override
    public void onError(int code, String info) {

    }

    @Override
    public void onProgress(int progress) {

    }
}
