/*
 * Carries the fields of a successful login reply (nick, mobile, avatar, timestamp) and renders
 * them as a single-line debug string.
 */
package com.melbeza.imcore.protocol.message;

public class LoginResponse {
    /**
     * 登录成功消息类
     */
    public String nick;
    public String mobile;
    public long timestamp;
    public String avatar;

    @Override
    public String toString() {
        return  "LoginResponse{" +
                "avatar:" + avatar +
                ", nick:" + nick +
                " , mobile " + mobile +
                "  , timestamp " + timestamp +
                "}";
    }
}
