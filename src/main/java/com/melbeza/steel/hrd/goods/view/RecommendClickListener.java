/*
 * Opens GoodsDetailActivity for a recommended item, passing its product id as a string extra named
 * productId. The bean is captured when the adapter binds the row. The activity is started through
 * the adapter's context, because the listener itself holds no view or context of its own.
 */
package com.melbeza.steel.hrd.goods.view;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.hrd.goods.GoodsDetailActivity;
import com.melbeza.steel.hrd.goods.model.GoodsDetailModel;

class RecommendClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    final GoodsDetailModel.RecommendBean bean;

    RecommendClickListener(RecommendAdapter recommendAdapter, GoodsDetailModel.RecommendBean bean) {
        this.adapter = recommendAdapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
        // String.valueOf turns the id into text; for example, 1024 becomes "1024".
        intent.putExtra("productId", String.valueOf(bean.getProductId()));
        adapter.context.startActivity(intent);
    }
}
