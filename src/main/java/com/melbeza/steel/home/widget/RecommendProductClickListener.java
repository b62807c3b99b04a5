package com.melbeza.steel.home.widget;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.hrd.goods.GoodsDetailActivity;
import com.melbeza.steel.hrd.supplier.model.ProductRecommendInfo;
import com.melbeza.steel.im.tracking.UmengTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks a recommended-product click with its 1-based position, then opens the goods detail page.
 */
class RecommendProductClickListener implements View.OnClickListener {
    final RecommendProductWidget widget;
    final int position;
    final ProductRecommendInfo product;

    RecommendProductClickListener(RecommendProductWidget widget, int position, ProductRecommendInfo product) {
        this.widget = widget;
        this.position = position;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        Map<String, Object> params = new HashMap<>();
        params.put("index", position);
        UmengTracker.trackEventWithParams("买家首页-推荐商品-点击", params);
        Intent intent = new Intent(widget.getContext(), GoodsDetailActivity.class);
        intent.putExtra("productId", String.valueOf(product.getProductId()));
        intent.putExtra("memberId", product.getSellerId());
        widget.startActivity(intent);
    }
}
