/*
 * Sends the order-hall requests. A query object is serialized to JSON with Gson and sent through
 * the ImNetService Retrofit interface to the purchase channel URL, along with the stored login
 * key. Both requests run asynchronously through enqueue and deliver their results to the caller's
 * callback. The list query also returns its Call.
 */
package com.melbeza.steel.areafilter;

import android.content.Context;

import com.google.gson.Gson;

import com.melbeza.steel.hrd.ordermanager.model.OrderQueryParam;
import com.melbeza.steel.hrd.ordermanager.model.PublicOrderInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseCallback;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class OrderHallApi {


    /**
     * @param page     页码
     * @param pageSize 每页展示多少
     */
    public static Call<BaseModelIM<List<PublicOrderInfo>>> loadPublicOrders(Context context, int page, int pageSize, ResultCallback<BaseModelIM<List<PublicOrderInfo>>, List<PublicOrderInfo>> callback) {
        // Only the page and page size are set; other query fields keep OrderQueryParam's defaults.
        OrderQueryParam queryParam = new OrderQueryParam();
        queryParam.setPage(page);
        queryParam.setPageSize(pageSize);
        // Delegates to the overload so both entry points share one serialization and request path.
        return loadPublicOrders(context, queryParam, callback);
    }

    public static Call<BaseModelIM<List<PublicOrderInfo>>> loadPublicOrders(Context context, OrderQueryParam queryParam, ResultCallback<BaseModelIM<List<PublicOrderInfo>>, List<PublicOrderInfo>> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(queryParam);
        // The whole query goes as a single JSON string argument, next to the login key that
        // AccountHelper holds for this context.
        Call<BaseModelIM<List<PublicOrderInfo>>> call = ServiceFactory.create(ImNetService.class).getOrderHallList(ApiEndpoints.PURCHASE_CHANNEL_URL,
                AccountHelper.getInstance(context).getLoginKey(), json);
        // The returned Call is already enqueued. Retrofit throws if a Call is executed or enqueued
        // a second time.
        call.enqueue(callback);
        return call;
    }

    /**
     * Builds the same request as the list query but hits the count endpoint. It hands the raw
     * ResponseBody to the callback for parsing and returns nothing.
     */
    public static void countOrders(Context context, OrderQueryParam queryParam, BaseCallback<ResponseBody> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(queryParam);
        Call<ResponseBody> call = ServiceFactory.create(ImNetService.class).getOrdersCount(ApiEndpoints.PURCHASE_CHANNEL_URL,
                AccountHelper.getInstance(context).getLoginKey(), json);
        call.enqueue(callback);
    }
}
