/*
 * Minimal message view giving the conversation id, the sender and getMessageTimeVisable.
 */
package com.melbeza.imcore.lib.model.message;

public interface IMessage {
    String getConversationId();

    String getFrom();

    String getMessageTimeVisable();
}
