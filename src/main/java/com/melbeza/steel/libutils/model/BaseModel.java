package com.melbeza.steel.libutils.model;

import java.io.Serializable;

/**
 * 旧版接口返回结构：{"success", "code", "errorMessage", "loginKey", "body"}
 */
public class BaseModel<T> implements Serializable {
    private boolean success;
    private String code;
    private String errorMessage;
    private String loginKey;
    private T body;

    public boolean isSuccessful() {
        return success;
    }

    public void setSuccessful(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getLoginKey() {
        return loginKey;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
