package com.melbeza.steel.libutils.model;

import java.io.Serializable;

/**
 * 接口统一返回结构：{"status", "msg", "data"}，status 为 "1" 表示成功
 */
public class BaseModelIM<T> implements Serializable {
    private String status;
    private String msg;
    private T data;
    private int count;

    public boolean isSuccess() {
        return "1".equals(status);
    }

    public boolean successful() {
        return isSuccess();
    }

    public int getCount() {
        return count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
