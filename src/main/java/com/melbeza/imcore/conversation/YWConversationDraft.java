package com.melbeza.imcore.conversation;

/**
 * 会话草稿
 */
public abstract class YWConversationDraft {
    public abstract String getContent();

    public abstract void setContent(String content);

    public abstract long getTime();

    public abstract void setTime(long time);
}
