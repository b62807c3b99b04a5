/*
 * Handles a tap on a product row: logs a tracking event with the page's category name and a
 * 1-based index, then opens GoodsDetailActivity with the product's id and seller id.
 */
package com.melbeza.steel.home.adapter;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.home.model.HomeHotInfo;
import com.melbeza.steel.hrd.goods.GoodsDetailActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

import java.util.HashMap;
import java.util.Map;

class ProductClickListener implements View.OnClickListener {
    final HomeClassifyAdapter adapter;
    /**
     * 0-based index into the product list, i.e. the row's adapter position minus 4; the event
     * reports it plus one.
     */
    final int position;
    final HomeHotInfo.ProductListBean product;

    ProductClickListener(HomeClassifyAdapter homeClassifyAdapter, int i, HomeHotInfo.ProductListBean productListBean) {
        this.adapter = homeClassifyAdapter;
        this.position = i;
        this.product = productListBean;
    }

    @Override
    public void onClick(View view) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("title", this.adapter.categoryName);
        hashMap.put("index", Integer.valueOf(this.position + 1));
        UmengTracker.trackEventWithParams("买家首页-人气商品-点击", hashMap);
        long productId = this.product.getProductId();
        Intent intent = new Intent(this.adapter.context, GoodsDetailActivity.class);
        // The numeric id is passed as a String extra.
        intent.putExtra("productId", String.valueOf(productId));
        intent.putExtra("memberId", this.product.getSellerId());
        this.adapter.context.startActivity(intent);
    }
}
