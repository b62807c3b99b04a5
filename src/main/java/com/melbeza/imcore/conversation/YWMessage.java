package com.melbeza.imcore.conversation;

import android.content.ContentValues;

import com.melbeza.imcore.contact.IContact;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息的抽象基类，Message 是它的实现。
 */
public abstract class YWMessage implements Serializable {

    public abstract YWMessageBody getMessageBody();

    public abstract long getClientMsgId();

    public abstract int getCustomMsgSubType();

    public abstract void setCustomMsgSubType(int subType);

    public abstract int getSubType();

    public abstract void setSubType(int subType);

    public abstract long getMsgId();

    public abstract void setMsgId(long msgId);

    public abstract long getTimestamp();

    public abstract void setTimestamp(long timestamp);

    public abstract YWMessageType.SendState getHasSend();

    public abstract YWMessageType.ReadState getHasRead();

    public abstract void setHasRead(YWMessageType.ReadState hasRead);

    public abstract String getContent();

    public abstract String getConversationId();

    public abstract String getFrom();

    public abstract String getTo();

    public abstract String getImagePreUrl();

    public abstract String getAuthorId();

    public abstract String getAuthorName();

    public abstract String getAuthorUserId();

    public abstract String getAuthorUserName();

    public abstract String getAuthorAppkey();

    public abstract int getDirection();

    public abstract void setMessageAuthor(IContact author);

    public abstract void setTextContent(String textContent);

    public abstract int getReadCount();

    public abstract int getMsgReadStatus();

    public abstract void setMsgReadStatus(int status);

    public abstract boolean isAtMsgAck();

    public abstract boolean isAtMsgHasRead();

    public abstract void setAtMsgHasRead(boolean isAtMsgHasRead);

    public abstract String getAtMsgAckUUid();

    public abstract String getAtMsgAckUid();

    public abstract List<HashMap<String, String>> getAtMemberList();

    public abstract List<String> getAtUserList();

    public abstract int getAtFlag();

    public abstract boolean getIsLocal();

    public abstract void setIsLocal(boolean isLocal);

    public abstract boolean isLocallyHideMessage();

    public abstract void setLocallyHideMessage(boolean locallyHideMessage);

    public abstract long getTimeInMillisecond();

    public abstract boolean getNeedSave();

    public abstract void setNeedSave(boolean needSave);

    public abstract byte[] getBlob();

    public abstract int getLocalMessageUnreadCount();

    public abstract void setLocalMessageUnreadCount(int unreadCount);

    public abstract Map<String, String> getMsgExInfo();

    public abstract int getSecurity();

    public abstract List<String> getSecurityTips();

    public abstract int getUnreadCount();

    public abstract ContentValues getContentValues();
}
