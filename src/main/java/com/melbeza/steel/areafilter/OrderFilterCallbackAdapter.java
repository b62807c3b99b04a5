/*
 * Bridges the network callback of the order-list filter request to the caller's
 * OrderFilterListener, forwarding success, failure and request-failure with their data unchanged.
 */
package com.melbeza.steel.areafilter;

import com.melbeza.steel.areafilter.OrderFilterRequest.OrderFilterListener;
import com.melbeza.steel.hrd.ordermanager.model.MyOrderedManagerInfos;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class OrderFilterCallbackAdapter extends SimpleResultCallback<MyOrderedManagerInfos> {

    final OrderFilterRequest request;
    final OrderFilterListener listener;

    OrderFilterCallbackAdapter(OrderFilterRequest request, OrderFilterListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onSuccess(MyOrderedManagerInfos result) {
        // The listener may be null, in which case each handler forwards nothing.
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    @Override
    public void onFail(String code, MyOrderedManagerInfos result) {
        // Both failure paths run the superclass handler first and then notify the listener;
        // success skips super.
        super.onFail(code, result);
        if (listener != null) {
            listener.onFail(code, result);
        }
    }

    @Override
    public void onReqFailure(String code, String message, MyOrderedManagerInfos result) {
        super.onReqFailure(code, message, result);
        if (listener != null) {
            listener.onReqFailure(code, message, result);
        }
    }
}
