/*
 * Runnable that LoginKeyCallback posts with a one-second delay; when run it asks that callback's
 * presenter to load user info for the login key, tagging the source as "regist".
 */
package com.melbeza.steel.im.login;

/**
 * 延迟登录任务 不用立即就登录
 */
class DelayedLoginTask implements Runnable {
    final LoginKeyCallback outer;
    final String loginKey;

    DelayedLoginTask(LoginKeyCallback loginKeyCallback, String loginKey) {
        outer = loginKeyCallback;
        this.loginKey = loginKey;
    }

    @Override
    public void run() {
        LoginKeyCallback callback = outer;
        callback.loginManager.loadUserInfo(callback.activity, loginKey, callback.imService, "regist");
    }
}
