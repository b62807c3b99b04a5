package com.melbeza.imcore.conversation;

/**
 * 会话未读变化的监听类型
 */
public interface IConversationUnreadChangeListener {
}
