/*
 * Runnable that LoginCheckCallback posts one second after a reply with a login key; it reads the
 * presenter, activity and service from that callback at run time and loads user info with source
 * "regist".
 */
package com.melbeza.steel.im.login;

import com.melbeza.steel.libutils.model.BaseModel;

/**
 * 延迟注册任务 不用立即就登录
 */
class DelayedRegistTask implements Runnable {
    final LoginCheckCallback outer;
    final BaseModel model;

    DelayedRegistTask(LoginCheckCallback loginCheckCallback, BaseModel model) {
        outer = loginCheckCallback;
        this.model = model;
    }

    @Override
    public void run() {
        LoginCheckCallback callback = outer;
        callback.loginManager.loadUserInfo(callback.activity, model.getLoginKey(), callback.imService, "regist");
    }
}
