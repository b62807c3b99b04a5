package com.melbeza.imcore.channel.message;

import com.melbeza.imcore.conversation.YWMessageBody;

/**
 * 消息基础接口
 */
public interface IMsg {
    String getContent();

    int getSubType();

    long getMsgId();

    String getAuthorId();

    String getAuthorName();

    long getTimestamp();

    YWMessageBody getMessageBody();

    int getAtFlag();
}
