/*
 * Handles a tap on a hot-shop grid cell: logs a tracking event with the page's category name and a
 * 1-based index, then opens the supplier details for the merchant at that position.
 */
package com.melbeza.steel.home.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.melbeza.steel.home.model.HomeHotInfo;
import com.melbeza.steel.hrd.supplier.SupplierDetailsActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

import java.util.HashMap;
import java.util.Map;

class MerchantClickListener implements AdapterView.OnItemClickListener {
    final HomeClassifyAdapter adapter;

    MerchantClickListener(HomeClassifyAdapter homeClassifyAdapter) {
        this.adapter = homeClassifyAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("title", this.adapter.categoryName);
        // 1-based, so the first cell reports 1.
        hashMap.put("index", Integer.valueOf(i + 1));
        UmengTracker.trackEventWithParams("买家首页-人气商家-点击", hashMap);
        // The grid position indexes merchants directly, since HotShopAdapter lists them in order
        // from index 0.
        HomeHotInfo.MerchantListBean merchantListBean = this.adapter.merchants.get(i);
        String memberId = merchantListBean.getMemberId();
        String name = merchantListBean.getName();
        SupplierDetailsActivity.start(this.adapter.context, memberId, name);
    }
}
