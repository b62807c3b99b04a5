package com.melbeza.imcore.lib.network;

/**
 * 请求结果码
 */
public interface ISystemCode {
    int SYSTEM_OK = 0;
    int HTTP_NOT_LOGIN = 401;
    int HTTP_SERVER_EXCEPTION = 500;
    int HTTP_REQUEST_FAILED = -1;
}
