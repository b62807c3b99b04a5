/*
 * Numeric message-type codes for the IM protocol. They cover key exchange, login, sending, server
 * replies and pushes, exceptions, read receipts, friendship notices and a locally used
 * message-state type. The values are not contiguous, so a type code must be matched against these
 * constants and not treated as an index.
 */
package com.melbeza.imcore.protocol.message;

public class MessageTypes {
    /**
     * 交换密钥建立连接的请求消息类型
     */
    public static final short PUBLIC_KEY_REQUEST = 1;
    /**
     * 交换密钥建立连接的返回消息类型
     */
    public static final short PUBLIC_KEY_RESPONSE = 2;
    /**
     * 登陆请求
     */
    public static final short LOGIN_REQUEST = 3;
    /**
     * 登陆成功
     */
    public static final short LOGIN_RESPONSE = 4;
    /**
     * 客户端发送的消息
     */
    public static final short SEND_MESSAGE = 9;
    /**
     * 服务器回复消息发送者的the reply to send message
     */
    public static final short RETURN_MESSAGE = 10;
    /**
     * 服务器推送过来的消息
     */
    public static final short PUSH_MESSAGE = 11;
    /**
     * Unlike its neighbours, this constant is an int rather than a short.
     */
    public static final int EXCEPTION_MESSAGE = 13;
    /**
     * 客户端通知服务器消息已读
     */
    public static final short MARKD_READED = 15;
    /**
     * 通知联系人好友关系
     */
    public static final short CONTACT_FRIENDSHIP_NOTIFY = 20;
    /**
     * 客户端将自己已读的消息id发给对面
     */
    public static final short SEND_READ_MESSAGE = 21;
    /**
     * 服务器发送对方已读的消息到登录了此账号的所有客户端
     */
    public static final short RETURN_READ_MESSAGE = 22;
    //native 消息 消息状态
    public static final short NATIVE_MSG_TYPE_STATE = 10002;
}
