/*
 * Takes the signed auth string from the server and starts Alipay authorization with it on the
 * LOW_IO pool, away from the callback's thread. An empty or null result ends the flow silently.
 */
package com.melbeza.steel.mine;

import android.text.TextUtils;

import com.melbeza.steel.libutils.c.TaskExecutor;
import com.melbeza.steel.libutils.c.ThreadTypes;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class AuthSignCallback extends ResultCallback<BaseModelIM<String>, String> {
    final BindAlipayActivity.AuthSignClickListener holder;

    AuthSignCallback(BindAlipayActivity.AuthSignClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(String result) {
        if (!TextUtils.isEmpty(result))
            TaskExecutor.getInstance().executeWithType(new AuthTaskRunnable(this, result), ThreadTypes.PoolType.LOW_IO);
    }
}
