/*
 * Defines string constants used as event names for counting user actions, grouped by screen or
 * feature. The Java names and string values follow no single pattern, some camel case and some
 * snake case, so search by the string value when tracing an event.
 */
package com.melbeza.steel.im.tracking;

public class EventNames {
    //聊天消息发送
    public static final String EVENT_MSG_SENDED = "msg_sended_event";
    //聊天消息接收
    public static final String EVENT_MSG_RECEIVED = "msg_received_event";

    //头像点击总数
    public static final String EVENT_HEAD_CLICK = "HeadClick";
    //会话列表消息总数
    public static final String EVENT_CONVERSATION_LIST_CLICK = "ConversationListClick";
    //搜索点击总数
    public static final String EVENT_SEARCH_CLICK = "SearchClick";
    //客服来了item点击
    public static final String EVENT_CUSTOMER_COME_ITEM_CLICK = "customercomeitemclick";
    //1688登录
    public static final String EVENT_LOGIN_1688 = "loginwith1688";
    //开通客服来了
    public static final String EVENT_OPEN_CUSTOMER_COME = "opencustomercome";

    /**
     * These values are lower case with underscores, unlike the camel-case values such as
     * "HeadClick" above.
     */
    public static final String EVENT_TOP_SET_CLICK = "topsetclick";
    public static final String EVENT_TOP_LOGIN_OUT_NULL_ACTIVITY = "toplogin_out_null_activity";

    public static final String EVENT_MINE_INFO_START = "MineInfoStart";
    public static final String EVENT_MINE_START = "MineStartEvent";
    public static final String EVENT_MINE_DESTROY = "MineDestroyEvent";
    
    /**
     * Here each value is its constant name in lower case without the EVENT_ prefix, e.g.
     * EVENT_SETTING_NICKNAME_SUCCEED is "setting_nickname_succeed".
     */
    public static final String EVENT_NEW_MESSAGE_ALERT_START = "new_message_alert_start";
    public static final String EVENT_SETTING_NICKNAME_START = "setting_nickname_start";
    public static final String EVENT_SETTING_NICKNAME_SUCCEED = "setting_nickname_succeed";
    //自动回复页面打开
    public static final String EVENT_AUTO_REPLY_OPEN_COUNT = "autoreplyactivityopencount";

    public static final String EVENT_RECORD_USER_INFO = "record_user_info";

    /**
     * Two distinct strings despite similar names; swapping them would record one event under the
     * other's name.
     */
    public static final String EVENT_CHANGE_HRD_ORDER_COMMIT = "change_hrd_order_commit";
    public static final String EVENT_COMMIT_HRD_ORDER="commit_hrd_order";

    /**
     * 记录用户类型
     */
    public static final String EVENT_USER_TYPE = "user_type";
}
