package com.melbeza.imcore.channel.event;

/**
 * 登录回调
 *
 */
public interface ILoginCallback {
    /**
     * 登录中
     */
    void onLogining();

    /**
     * 登录成功
     */
    void onLoginSuccess(String userName);

    /**
     * 重新登录成功
     */
    void onReLoginSuccess();

    /**
     * 登录失败
     *
     * @param errorCode  错误码
     */
    void onLoginFailed(int errorCode);

    /**
     * 登出
     */
    void onLogout();

    /**
     * 被强制断开连接
     */
    void onForceDisconnect();
}
