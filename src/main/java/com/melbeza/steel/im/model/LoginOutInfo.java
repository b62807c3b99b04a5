/*
 * Pairs a login key with a logout flag; the flag stays false until setLogOut(true) is called.
 */
package com.melbeza.steel.im.model;

public class LoginOutInfo {

    private String loginKey;
    private boolean logOut;

    public String getLoginKey() {
        return loginKey;
    }

    public boolean isLogOut() {
        return logOut;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }

    public void setLogOut(boolean logOut) {
        this.logOut = logOut;
    }
}
