/*
 * Contract for reading, deleting and updating a conversation's stored messages and for notifying
 * registered listeners. Most loads report their result through an IWxCallback. The loadMessage and
 * loadMsgContext variants also return a List directly.
 */
package com.melbeza.imcore.conversation;

import com.melbeza.imcore.channel.event.IWxCallback;

import java.util.List;

public interface YWMessageLoader
{
  /**
   * Listeners added here are taken off again with removeMessageListener.
   */
  public void addMessageListener(IYWMessageListener listener);

  public void deleteAllMessage();

  public void deleteMessage(YWMessage message);

  public void loadAllCustomMessage(IWxCallback callback, long paramLong);

  public void loadAllImageMessage(IWxCallback callback);

  public void loadAtMessages(int paramInt, IWxCallback callback);

  public void loadAtMessages(YWMessage message, int paramInt, IWxCallback callback);

  public void loadAtMessages(YWMessage message, int count, int direction, IWxCallback callback);

  public void loadLatestMessagesFromDB(int count, long timeStamp, IWxCallback callback);

  public List<YWMessage> loadMessage(int paramInt, long paramLong, boolean paramBoolean, IWxCallback callback);

  public List<YWMessage> loadMessage(int paramInt, IWxCallback callback);

  public void loadMoreMessage(int count, IWxCallback callback);

  public void loadMoreMessage(IWxCallback callback);

  public List<YWMessage> loadMsgContext(YWMessage message, int paramInt1, int paramInt2, IWxCallback callback);

  public void removeMessageListener(IYWMessageListener listener);

  public void updateMessageTODB(YWMessage message);
}
