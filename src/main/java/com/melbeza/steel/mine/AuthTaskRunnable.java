/*
 * Worker-thread step that passes the signed info to Alipay's AuthTask.authV2. It then posts the
 * returned map to the main handler as an AuthResultRunnable.
 */
package com.melbeza.steel.mine;

import com.alipay.sdk.app.AuthTask;
import com.melbeza.steel.libutils.utils.MainHandler;

import java.util.Map;

class AuthTaskRunnable implements Runnable {
    final AuthSignCallback callback;
    final String authInfo;

    AuthTaskRunnable(AuthSignCallback callback, String authInfo) {
        this.callback = callback;
        this.authInfo = authInfo;
    }

    @Override
    public void run() {
        AuthTask authTask = new AuthTask(callback.holder.activity);
        Map map = authTask.authV2(authInfo, true);
        // The result is handled on the main thread because that step shows toasts and enqueues
        // requests.
        MainHandler.getHandler().post(new AuthResultRunnable(this, map));
    }
}
