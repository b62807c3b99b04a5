package com.melbeza.steel;

/**
 * 页面接收消息与提供取值的接口，与 PushCallback 相同
 */
public interface MessageHandler extends PushCallback {
}
