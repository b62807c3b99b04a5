package com.melbeza.imcore.conversation;

import com.melbeza.imcore.channel.constant.WXType;
import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.presenter.conversation.IUnreadCountChangeListener;

import java.util.List;

/**
 * 会话的抽象基类，Conversation 是它的实现。
 */
public abstract class YWConversation {

    public abstract String getConversationId();

    public abstract String getConversationName();

    public abstract YWConversationType getConversationType();

    public abstract YWConversationBody getConversationBody();

    public abstract YWConversationDraft getConversationDraft();

    public abstract void setConversationDraft(YWConversationDraft draft);

    public abstract YWConversationDraft createDraft();

    public abstract YWConversationDraft createDraft(String content, long time);

    public abstract String getLatestContent();

    public abstract long getLatestTime();

    public abstract long getLatestTimeInMillisecond();

    public abstract YWMessage getLastestMessage();

    public abstract int getUnreadCount();

    public abstract boolean isTop();

    public abstract YWMessageLoader getMessageLoader();

    public abstract YWMessageSender getMessageSender();

    public abstract long getMsgReadTimeStamp();

    public abstract void setMsgReadTimeStamp(long timeStamp);

    public abstract boolean isP2PConversation();

    public abstract String[] getContactLids();

    public abstract String getLatestEServiceContactId();

    public abstract String getLatestMessageAuthorId();

    public abstract String getLatestMessageAuthorAppKey();

    public abstract void saveDraft();

    public abstract void setSyncState(boolean enableSync, IWxCallback callback);

    public abstract void setSyncPassword(String password, IWxCallback callback);

    public abstract void cancelLoadMessage(String method, Object userContext, IWxCallback callback);

    public abstract void updateMessage(Message message, boolean notifyChange);

    public abstract void getMsgReadedStatusFromServer(List<YWMessage> list, IWxCallback callback);

    public abstract void setMsgReadedStatusToServer(List<YWMessage> list, IWxCallback callback);

    public abstract void getMsgReadedStatusFromServer(YWMessage message, IWxCallback callback);

    public abstract void setMsgReadedStatusToServer(YWMessage message, IWxCallback callback);

    public abstract List<YWMessage> getUnreadAtMsgInConversation(String key);

    public abstract List<YWMessage> getAtMsgInConversation(String key, int count);

    public abstract YWMessage getLatestUnreadAtMsg();

    public abstract boolean hasUnreadAtMsg();

    public abstract void getAtMsgReadUnreadList(YWMessage message, IWxCallback callback);

    public abstract void getAtMsgReadUnreadTribeMemberList(YWMessage message, IWxCallback callback);

    public abstract void getAtMsgReadUnReadCount(YWMessage message, IWxCallback callback);

    public abstract void getAtMsgReadUnReadCount(List<YWMessage> list, IWxCallback callback);

    public abstract void sendAtMsgReadAck(YWMessage message, IWxCallback callback);

    public abstract void sendAtMsgReadAckBatch(List<YWMessage> list, IWxCallback callback);

    public abstract void updateAtMsgsRead(List<YWMessage> list, String key);

    public abstract void updateAtMsgRead(YWMessage message, String key);

    public abstract void updateAtMsgInConversationRead(String key);

    public abstract void sendInputStatus(WXType.WXInpuState inputState);

    public abstract void addUnreadChangeListener(IConversationUnreadChangeListener listener);

    public abstract void removeUnreadChangeListener(IConversationUnreadChangeListener listener);

    public abstract void addUnreadCountChangeListener(IUnreadCountChangeListener listener);

    public abstract void removeUnreadCountChangeListeners(IUnreadCountChangeListener listener);

    public abstract void resetMessage(YWMessage message);

    public abstract void addFailedInternalMessageLocally(YWConversation conversation, YWMessage message);
}
