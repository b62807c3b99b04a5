/*
 * Abstract base whose subclasses deliver a message and report the outcome to the callback, given a
 * timeout.
 */
package com.melbeza.imcore.conversation;

import com.melbeza.imcore.channel.event.IWxCallback;

public abstract class YWMessageSender
{
  public abstract void sendMessage(YWMessage msg, long timeOut, IWxCallback callback);
}
