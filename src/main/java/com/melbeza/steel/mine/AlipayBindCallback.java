/*
 * Handles the server reply to saving the Alipay authorization. On success it shows a toast,
 * records an analytics event and reloads the binding state. On failure code 3007 it also reloads,
 * after the base class has handled the failure.
 */
package com.melbeza.steel.mine;

import android.text.TextUtils;

import com.umeng.analytics.dplus.UMADplus;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

class AlipayBindCallback extends ResultCallback<BaseModelIM<Boolean>, Boolean> {
    /**
     * The activity is reached through the chain AuthResultRunnable, AuthTaskRunnable,
     * AuthSignCallback, AuthSignClickListener.
     */
    final AuthResultRunnable holder;

    AlipayBindCallback(AuthResultRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Boolean result) {
        ToastUtils.showToastOnce(holder.authHolder.callback.holder.activity, "绑定成功");
        UMADplus.track(holder.authHolder.callback.holder.activity, "支付宝绑定成功");
        holder.authHolder.callback.holder.activity.loadAlipayBinding();
    }

    @Override
    public void onReqFailure(String code, String message, Boolean errorData) {
        super.onReqFailure(code, message, errorData);
        // Any other failure code gets only the base class handling, with no reload.
        if (TextUtils.equals(code, "3007")) {
            holder.authHolder.callback.holder.activity.loadAlipayBinding();
        }
    }
}
