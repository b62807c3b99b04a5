/*
 * Holds one listed message's ids, type, time and content as public fields.
 */
package com.melbeza.steel.im.model;

public class MessageListInfo {
    public int messageId;
    public long time; //待查看消息时间
    public int messageType;//消息类型
    public int memberId;
    public String content;//待查看消息内容

}
