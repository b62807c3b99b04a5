/*
 * Wraps a status code, a message and a login info payload.
 */
package com.melbeza.steel.im.model;

public class ImLoginInfoResponse {
    public int status;
    public String msg;
    /**
     * Fully qualified because the inner ImLoginInfo would otherwise shadow the top-level class.
     */
    public com.melbeza.steel.im.model.ImLoginInfo data; // 返回数据对象

    public class ImLoginInfo {
    }
}
