/*
 * Sends the order-list filter query. filterOrders posts the search model to
 * ImUrls.FILTER_ORDER_LIST through an ImNetService from ServiceFactory, and the asynchronous reply
 * reaches the caller through OrderFilterCallbackAdapter.
 */
package com.melbeza.steel.areafilter;

import com.melbeza.steel.hrd.ordermanager.model.MyOrderedManagerInfos;
import com.melbeza.steel.hrd.ordermanager.model.SearchOrderListModel;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.net.ImUrls;
import com.melbeza.steel.libutils.net.ServiceFactory;

public class OrderFilterRequest {

    public void filterOrders(SearchOrderListModel searchOrderBean, OrderFilterListener listener) {
        ServiceFactory.create(ImNetService.class)
                .filterOrderList(ImUrls.FILTER_ORDER_LIST, searchOrderBean)
                .enqueue(new OrderFilterCallbackAdapter(this, listener));
    }

    /**
     * Each request delivers one of these three outcomes; a null listener passed to filterOrders
     * receives none.
     */
    public interface OrderFilterListener {
        void onSuccess(MyOrderedManagerInfos manaListResult);

        void onFail(String message, MyOrderedManagerInfos manaListResult);

        void onReqFailure(String errorCode, String errorMessage, MyOrderedManagerInfos manaListResult);
    }
}
