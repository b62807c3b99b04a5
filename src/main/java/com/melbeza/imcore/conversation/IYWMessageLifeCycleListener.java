package com.melbeza.imcore.conversation;

import com.melbeza.imcore.lib.model.message.Message;

public interface IYWMessageLifeCycleListener {
    void onMessageLifeFinishSend(Message message, YWMessageType.SendState state);
}
