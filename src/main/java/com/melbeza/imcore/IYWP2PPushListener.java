package com.melbeza.imcore;

import com.melbeza.imcore.contact.IContact;
import com.melbeza.imcore.conversation.YWMessage;

import java.util.List;

/**
 * 消息监听
 */
public interface IYWP2PPushListener {
    /**
     * @param contact  消息的发件人信息
     * @param messages 消息体列表
     */
    void onPushMessage(IContact contact, List<YWMessage> messages);
}
