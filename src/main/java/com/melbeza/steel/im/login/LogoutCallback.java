/*
 * Callback that LogoutManager passes to the IM account logout; only onSuccess has an effect, which
 * is writing one debug log line.
 */
package com.melbeza.steel.im.login;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.steel.libutils.utils.LogUtils;

class LogoutCallback implements IWxCallback {
    final LogoutManager owner;

    LogoutCallback(LogoutManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object... objects) {
        LogUtils.log("dev_one", "退出成功");
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onProgress(int i) {
    }
}
