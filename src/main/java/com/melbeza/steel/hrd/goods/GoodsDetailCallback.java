/*
 * Applies the goods-detail reply to the presenter by storing the model and choosing view states
 * from its null-ness, status and sold-out flag. A normal model is rendered, fills the share
 * options, triggers a supplier lookup when no member id is known yet, and reports the visit.
 * Failures show the error state, and onFail also clears the stored model.
 */
package com.melbeza.steel.hrd.goods;

import android.text.TextUtils;

import com.melbeza.steel.hrd.goods.model.GoodsDetailModel;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class GoodsDetailCallback extends SimpleResultCallback<GoodsDetailModel> {
    final GoodsDetailPresenter presenter;

    GoodsDetailCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(GoodsDetailModel goodsDetailModel) {
        presenter.view.showEvaluates();
        // Stored before the branches, so a null reply also leaves goodsDetail null, which makes
        // shareGoods and addToCart do nothing.
        presenter.goodsDetail = goodsDetailModel; // 记录数据
        if (goodsDetailModel == null) {
            presenter.view.showRefreshing();
            presenter.view.showSpecDialog();
        } else if (TextUtils.equals(goodsDetailModel.getStatus(), "-1")) {
            presenter.view.showFavorite();
        } else {
            // A member id from the launching intent wins; only when it was empty is the seller's
            // id taken from the model, and refreshEvaluates then loads the supplier with it.
            if (TextUtils.isEmpty(presenter.memberId)) {
                presenter.memberId = goodsDetailModel.getMemberId();
                presenter.refreshEvaluates();
            }
            presenter.view.showShareSheet();
            presenter.view.hideFavorite();
            presenter.view.renderGoodsDetail(goodsDetailModel); // 渲染数据

            presenter.prepareShare(goodsDetailModel);

            if (goodsDetailModel.isSoldOut() || TextUtils.equals(goodsDetailModel.getStatus(), "-2")) {
                presenter.view.showLoading();
            } else {
                presenter.view.showCallDialog();
            }
            // reportVisit reads goodsDetail, which is non-null on this branch.
            presenter.reportVisit();
        }
    }

    @Override
    public void onFail(String s, GoodsDetailModel data) {
        presenter.goodsDetail = null;
        presenter.view.renderGoodsDetail(presenter.goodsDetail);
        presenter.view.showRefreshing();
        presenter.view.showError();
        presenter.view.showEvaluates();
    }

    @Override
    public void onReqFailure(String code, String msg, GoodsDetailModel data) {
        presenter.view.showEvaluates();
        // Code "3000" gets the same refreshing and error view as onFail, skipping the superclass
        // handling; any other code goes to the superclass.
        if (TextUtils.equals(code, "3000")) {
            presenter.view.showRefreshing();
            presenter.view.showError();
        } else {
            super.onReqFailure(code, msg, data);
        }
    }
}
