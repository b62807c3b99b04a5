package com.melbeza.imcore.conversation;

/**
 * 会话体，本应用的会话不带额外内容。
 */
public abstract class YWConversationBody {
}
