/*
 * Key names read from the push extra JSON, and the message-type codes that PushNotificationRouter
 * switches on.
 */
package com.melbeza.steel.push;

public interface PushMessageKeys {

    String MSG_TYPE = "msgType";
    String MEMBER_ID = "memberId";
    String EXTRA = "extra";

    /**
     * Codes 1 and 2 lead to the same quoted-price screen, as do 4 and 5 to the grab-order screen;
     * unknown codes open the main screen.
     */
    String MSG_TYPE_CHAT = "0";             // 聊天消息
    String MSG_TYPE_MATCH_QUOTE = "1";      // 报价消息
    String MSG_TYPE_QUOTE_REPLY = "2";      // 报价消息
    String MSG_TYPE_INQUIRY = "3";          // 询价消息
    String MSG_TYPE_GRAB_ORDER = "4";       // 抢单消息
    String MSG_TYPE_GRAB_ORDER_ALT = "5";   // 抢单消息
    String MSG_TYPE_SYSTEM = "6";           // 系统消息
    String MSG_TYPE_APP_URL = "7";          // URL 消息

}
