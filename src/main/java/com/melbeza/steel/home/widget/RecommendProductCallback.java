package com.melbeza.steel.home.widget;

import com.melbeza.steel.hrd.supplier.model.ProductRecommendInfo;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

import java.util.List;

/**
 * Shows the recommended products and reports the load to the page. A failed load clears the
 * loading flag so that the next refresh asks again.
 */
class RecommendProductCallback extends SimpleResultCallback<List<ProductRecommendInfo>> {
    final RecommendProductWidget widget;

    RecommendProductCallback(RecommendProductWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onSuccess(List<ProductRecommendInfo> list) {
        widget.showProducts(list);
        widget.onLoadFinished(true);
    }

    @Override
    public void onReqFailure(String errCode, String errMsg, List<ProductRecommendInfo> list) {
        widget.loading = false;
        widget.onLoadFinished(false);
    }

    @Override
    public void onFail(String msg, List<ProductRecommendInfo> list) {
        widget.loading = false;
        widget.showLoadError();
    }
}
