/*
 * Stores the supplier reply on the presenter for reportGoods and renders it; on failure both the
 * stored value and the rendered supplier are cleared to null.
 */
package com.melbeza.steel.hrd.goods;

import com.melbeza.steel.hrd.goods.model.GoodsDetailSupplierModel;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class SupplierDetailCallback extends SimpleResultCallback<GoodsDetailSupplierModel> {
    final GoodsDetailPresenter presenter;

    SupplierDetailCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(GoodsDetailSupplierModel goodsDetailSupplierModel) {
        presenter.supplierDetail = goodsDetailSupplierModel;
        presenter.view.renderSupplier(goodsDetailSupplierModel);
    }

    @Override
    public void onFail(String s, GoodsDetailSupplierModel data) {
        // Clearing makes reportGoods fall back to an empty company name.
        presenter.supplierDetail = null;
        presenter.view.renderSupplier(null);
    }
}
