package com.melbeza.steel.im.model;

/**
 * 第三方账号授权登录结果：code "1" 登录成功，其余见 errMsg。
 */
public class AliLoginInfo {
    private String code;
    private String loginKey;
    private String mobile;
    private String errMsg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLoginKey() {
        return loginKey;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String errMsg() {
        return errMsg;
    }
}
