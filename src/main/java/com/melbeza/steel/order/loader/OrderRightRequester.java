/*
 * Fetches the user's order rights: requestOrderRight builds the network service, sends the login
 * key to the equity-view endpoint and enqueues an OrderRightCallback that reports back through
 * this object's listener.
 */
package com.melbeza.steel.order.loader;

import android.content.Context;

import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.order.model.OrderRightInfo;

public class OrderRightRequester {

    public Context context;
    /**
     * Package-private so OrderRightCallback can read it when the response arrives; it may be null,
     * in which case results are dropped.
     */
    OrderRightListener listener;

    public OrderRightRequester(Context context, OrderRightListener listener){
        this.context = context;
        this.listener = listener;
    }

    public void requestOrderRight(){
        ImNetService imNetService = ServiceFactory.create(ImNetService.class);

        imNetService.getOrderRight(ApiEndpoints.EQUITY_VIEW_URL, AccountHelper.getInstance(context).getLoginKey()
                ).enqueue(new OrderRightCallback(this));
    }

    public interface OrderRightListener {
        void onOrderRightLoaded(OrderRightInfo info);

        void onOrderRightFail(String msg, OrderRightInfo result);

        void onOrderRightRequestFailure(String code, String msg, OrderRightInfo result);
    }
}
