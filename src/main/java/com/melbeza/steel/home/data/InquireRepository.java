/*
 * Fires the two home-screen statistics requests, one for sellers and one for buyers, each
 * asynchronously through Retrofit's enqueue. Each method builds a fresh service and sends its
 * endpoint with the current login key. It wraps the caller's listener in a callback class that
 * turns success, request failure and general failure into the listener's three methods. Nothing is
 * returned; results arrive only through the listener.
 */
package com.melbeza.steel.home.data;

import android.content.Context;

import com.melbeza.steel.home.model.SellerHomeOrderedInfo;
import com.melbeza.steel.hrd.my_inquire.model.MyInquireInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;

import retrofit2.Call;

public class InquireRepository {

    /**
     * 加载卖家状态信息
     */
    public static void loadSellerInquire(Context context, SellerInquireListener listener) {
        ImNetService netService = ServiceFactory.create(ImNetService.class);
        Call<BaseModelIM<SellerHomeOrderedInfo>> inqureOrdersCall
                = netService.getHomeSellerInquireInfo(ApiEndpoints.SELLER_DEMAND_STATISTICS_URL,
                AccountHelper.getInstance(context).getLoginKey());
        inqureOrdersCall.enqueue(new SellerHomeOrderedCallback(listener));
    }


    /**
     * 加载买家状态信息
     */
    public static void loadBuyerInquire(Context context, BuyerInquireListener listener) {
        // Unlike the seller variant, the login key here comes from the application instance, not
        // from the context argument.
        ImNetService netService = ServiceFactory.create(ImNetService.class);
        Call<BaseModelIM<MyInquireInfo>> inqureOrdersCall
                = netService.getHomeBuyerInquireInfo(ApiEndpoints.BUYER_DEMAND_STATISTICS_URL,
                AccountHelper.getInstance(
                        MelbezaBaseApplication.instance).getLoginKey());
        inqureOrdersCall.enqueue(new MyInquireCallback(listener));
    }

    /**
     * Implemented by callers of loadSellerInquire; SellerHomeOrderedCallback maps its success,
     * request-failure and failure callbacks onto these methods.
     */
    public interface SellerInquireListener {
        void onOrdered(SellerHomeOrderedInfo info);
        void onOrderedFail(String msg, SellerHomeOrderedInfo info);
        void onOrderedReqFail(String errMsg, String errCode, SellerHomeOrderedInfo info);

    }

    /**
     * Counterpart for loadBuyerInquire, driven the same way by MyInquireCallback.
     */
    public interface BuyerInquireListener {
        void onInquire(MyInquireInfo info);
        void onInquireFail(String msg, MyInquireInfo info);
        void onInquireReqFail(String errMsg, String errCode, MyInquireInfo info);
    }
}
