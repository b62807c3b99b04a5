/*
 * Plain holder for a server-sent exception: timestamp, numeric code and message text.
 */
package com.melbeza.imcore.protocol.message;

public class ExceptionMessage {
    /**
     * 由服务器发送的异常消息类
     */
    public long timestamp;
    public int code;
    public String msg;

    public ExceptionMessage() {
    }
}
