package com.melbeza.imcore.channel.message;

/**
 * 最近消息列表元素 会话元素
  */
public interface IReadedNotify {
    /**
     * 消息的会话对象
     *
     * @return 会话对象的账号
     */
    String getContact();

    /**
     * 下面几个方法的目的是帮助进行会话
     * 条目的绘制
     */

    int getMsgCount();

    int getTimeStamp();

    /**
     * Held as a long, unlike getTimeStamp, which returns an int.
     */
    long getLastMsgTime();

    /**
     * 获取当前会话的最后一条消息
     *
     * @return 返回最后一条消息 最后一条消息有会话决定
     */
    IMsg getLastMsgItem();
}
