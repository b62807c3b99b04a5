package com.melbeza.steel.im.model;

/**
 * 注册接口的回应。
 */
public class RegistUserInfo {
    private boolean success;
    private String code;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }
}
