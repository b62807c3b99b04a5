/*
 * Ends a request started by BuyerAttentionManager by dismissing that manager's loader on either
 * outcome. On success it then notifies the AttentionListener if one was given; on failure it first
 * runs the base class's handling.
 */
package com.melbeza.steel.areafilter;

import com.melbeza.steel.libutils.net.SimpleResultCallback;

/**
 * 请求结束后关闭加载框，成功时通知回调
 */
class LoadingRequestCallback extends SimpleResultCallback<Object> {

    final BuyerAttentionManager demandSubmitter;
    final BuyerAttentionManager.AttentionListener callback;

    LoadingRequestCallback(BuyerAttentionManager loading, BuyerAttentionManager.AttentionListener listener) {
        demandSubmitter = loading;
        callback = listener;
    }

    @Override
    public void onFail(String reason, Object extra) {
        super.onFail(reason, extra);
        demandSubmitter.loader.dismiss();
    }

    @Override
    public void onSuccess(Object response) {
        demandSubmitter.loader.dismiss();
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
