/*
 * Reports the result of the final cancel-follow request: a toast on failure, or the manager's
 * cancelListener on success.
 */
package com.melbeza.steel.areafilter;

import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

class CancelAttentionCallback extends SimpleResultCallback<Object> {
    final BuyerAttentionManager manager;

    CancelAttentionCallback(BuyerAttentionManager manager) {
        this.manager = manager;

    }

    @Override
    public void onFail(String msg, Object errorData) {
        ToastUtils.showToastOnce(manager.activity, "取消关注失败，请重试");
    }

    @Override
    public void onSuccess(Object baseResponse) {

        // The listener is optional, so a success with none set is silently ignored.
        if (manager.cancelListener != null) {
            manager.cancelListener.onSuccess();
        }
    }
}
