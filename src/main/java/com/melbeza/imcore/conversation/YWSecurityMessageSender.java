/*
 * Sender base that also lets callers register and unregister security listeners.
 */
package com.melbeza.imcore.conversation;

public abstract class YWSecurityMessageSender extends YWMessageSender {

  public abstract void addSecurityListener(IYWSecurityListener listener);

  public abstract void removeSecurityListener(IYWSecurityListener listener);

}
