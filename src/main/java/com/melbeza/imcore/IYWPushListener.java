package com.melbeza.imcore;

import com.melbeza.imcore.contact.IContact;
import com.melbeza.imcore.conversation.YWMessage;

/**
 * 消息监听
 */
public interface IYWPushListener {
    /**
     * @param contact 消息的发件人
     * @param message 消息体
     */
    void onPushMessage(IContact contact, YWMessage message);
}
