/*
 * Carries one conversation-level time as a long; it is zero until assigned.
 */
package com.melbeza.steel.im.model;

public class ConversationExtralInfo {
    public long autoReplyTime;// 自动回复时间
}
