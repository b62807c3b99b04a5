package com.melbeza.imcore.conversation;

import com.melbeza.imcore.channel.event.IWxCallback;

import java.util.List;

/**
 * Load results are delivered through IWxCallback. The loadMessage and loadMsgContext overloads
 * also return a List directly. Listeners added here are removed with removeMessageListener.
 */
public interface YWMessageLoader
{
  public void addMessageListener(IYWMessageListener paramIYWMessageListener);

  public void deleteAllMessage();

  public void deleteMessage(YWMessage paramYWMessage);

  public void loadAllCustomMessage(IWxCallback paramIWxCallback, long paramLong);

  public void loadAllImageMessage(IWxCallback paramIWxCallback);

  public void loadAtMessages(int paramInt, IWxCallback paramIWxCallback);

  public void loadAtMessages(YWMessage paramYWMessage, int paramInt, IWxCallback paramIWxCallback);

  public void loadAtMessages(YWMessage paramYWMessage, int paramInt1, int paramInt2, IWxCallback paramIWxCallback);

  public void loadLatestMessagesFromDB(int paramInt, long paramLong, IWxCallback paramIWxCallback);

  public List<YWMessage> loadMessage(int paramInt, long paramLong, boolean paramBoolean, IWxCallback paramIWxCallback);

  public List<YWMessage> loadMessage(int paramInt, IWxCallback paramIWxCallback);

  public void loadMoreMessage(int paramInt, IWxCallback paramIWxCallback);

  public void loadMoreMessage(IWxCallback paramIWxCallback);

  public List<YWMessage> loadMsgContext(YWMessage paramYWMessage, int paramInt1, int paramInt2, IWxCallback paramIWxCallback);

  public void removeMessageListener(IYWMessageListener paramIYWMessageListener);

  public void updateMessageTODB(YWMessage paramYWMessage);
}
