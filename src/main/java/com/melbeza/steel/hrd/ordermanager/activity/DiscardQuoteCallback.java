/*
 * Result handler for the discard-quote request: on success it shows a toast and calls
 * fetchOrderInfo so the detail screen reloads, and on failure it leaves handling to
 * SimpleResultCallback.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

class DiscardQuoteCallback extends SimpleResultCallback<Object> {
    final GrabOrderDetailActivityV2 activity;

    DiscardQuoteCallback(GrabOrderDetailActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String msg, Object obj) {
        super.onFail(msg, obj);
    }

    @Override
    public void onSuccess(Object obj) {
        ToastUtils.showToastOnce(activity, "已放弃报价");
        activity.fetchOrderInfo();
    }
}
