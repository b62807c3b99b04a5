/*
 * Relays the three outcomes of the order-right request (success, business failure and request
 * failure) to the listener held by the OrderRightRequester that enqueued it.
 */
package com.melbeza.steel.order.loader;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.order.model.OrderRightInfo;

class OrderRightCallback extends ResultCallback<BaseModelIM<OrderRightInfo>, OrderRightInfo> {

    final OrderRightRequester requester;

    OrderRightCallback(OrderRightRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onSuccess(OrderRightInfo orderRightInfo) {
        // The listener is read from the requester when the response arrives rather than stored
        // here, and a null listener silently drops the result; the same check guards the other two
        // outcomes.
        if (requester.listener != null) {
            requester.listener.onOrderRightLoaded(orderRightInfo);
        }
    }

    @Override
    public void onFail(String msg, OrderRightInfo result) {
        if (requester.listener != null) {
            requester.listener.onOrderRightFail(msg, result);
        }
    }

    @Override
    public void onReqFailure(String code, String msg, OrderRightInfo result) {
        if (requester.listener != null) {
            requester.listener.onOrderRightRequestFailure(code, msg, result);
        }
    }
}
