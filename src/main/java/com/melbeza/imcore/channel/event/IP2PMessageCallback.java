package com.melbeza.imcore.channel.event;

import com.melbeza.imcore.channel.message.IMsg;
import com.melbeza.imcore.channel.message.IReadedNotify;

import java.util.List;
import java.util.Map;

/**
 * 个人消息相关回调
 */
public interface IP2PMessageCallback {
    /**
     * 消息到达回调
     *
     * @param messages
     */
    boolean onPushMessages(Map<String, List<IMsg>> messages, boolean isOffline);

    /**
     * 透传上来的离线消息，为同步联系人而透传上来
     *
     * @param msg
     */
    void onPushSyncContactMsg(String msg, IMsg iMsg, boolean isOffline);

    /**
     * 消息被已读回调
     *
     * @param msgs
     */
    void onMsgReallyReaded(List<IMsg> msgs, String messageId);

    /**
     * 对方输入状态
     *
     * @param inputState 状态
     */
    void onInputStatus(byte inputState, String fromId);

    /**
     * 已读时间回调
     *
     * @param appKey
     * @param durationSec 时长
     */
    void onReadTime(String appKey, int durationSec);

    /**
     * 批量回送的消息
     *
     * @param notifies
     * @param isOffline 是不是离线消息
     */
    void onReadTimes(List<IReadedNotify> notifies, boolean isOffline);

    /**
     * 会话账号变更（聊天对象变更）
     *
     * @param message 变更信息
     */
    void onConversationAccountChanged(String message);

    /**
     * 发送消息需要进行登录授权验证
     *
     * @param result
     * @param message
     * @param onlineErrorInfo
     *
     */
    void onNeedAuthCheck(long result, String message, String onlineErrorInfo);

    /**
     * 发送消息被过滤
     *
     * @param result
     * @param message
     */
    void onMsgFilter(long result, String message);

    /**
     * 发送消息的安全过滤处理结果
     *
     * @param result
     * @param identify
     * @param messageParams
     * @param tag
     */
    void onMsgSecurity(long result, String identify, List<String> messageParams, int tag);

    /**
     * 接收到单一消息的回调
     *
     * @param msg     消息体
     * @param fromAppKey
     * @param isOffline 是不是离线
     */
    boolean onPushMessage(String fromAppKey, List<IMsg> msg, boolean isOffline);
}
