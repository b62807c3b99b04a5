/*
 * Starts an asynchronous request for the counts of goods and suppliers. It builds the
 * empty-argument offer_list query from SearchQueryParam and sends it with the stored login key to
 * the list endpoint.
 */
package com.melbeza.steel.hrd.model;

import android.content.Context;

import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.BaseCallback;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class SearchInfoLoader {

    /**
     * 从服务器加载 商品与供应商数量
     * @param context
     */
    public static void loadProductsAndGoodNumber(Context context,  BaseCallback<ResponseBody> baseCallback) {
        SearchQueryParam loadProductNumberQuery = SearchQueryParam.getSupplierAndGoodsNumberParam();
        ImNetService netService = ServiceFactory.create(ImNetService.class);
        String loginkey = AccountHelper.getInstance(context).getLoginKey();
        // enqueue returns at once. The caller's BaseCallback receives the ResponseBody or the
        // failure later, so the method itself returns nothing.
        Call  call = netService.getOfferAndSuppierNumber(ApiEndpoints.APP_API_LIST_URL, loginkey, loadProductNumberQuery);
        call.enqueue(baseCallback);
    }


}
