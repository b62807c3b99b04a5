package com.melbeza.steel.hrd.ordermanager.helper;

import android.content.Context;

import com.melbeza.steel.areafilter.OrderHallApi;
import com.melbeza.steel.hrd.ordermanager.model.OrderQueryParam;
import com.melbeza.steel.hrd.ordermanager.model.PublicOrderInfo;
import com.melbeza.steel.libutils.net.HttpCallback;

import java.util.List;

/**
 * 求购大厅询价单查询，交给 {@link OrderHallApi}
 */
public class OrderApi {

    public static void fetchOrders(Context context, OrderQueryParam queryParam, HttpCallback<List<PublicOrderInfo>> callback) {
        OrderHallApi.loadPublicOrders(context, queryParam, callback);
    }
}
