/*
 * MVP contract for the goods detail screen. Presenter lists the actions the views trigger, and
 * GoodsDetailView lists the rendering calls the presenter makes back. GoodsDetailAdapter hands the
 * Presenter to the row views, and the activity's listeners call collectGoods, openChat and
 * refreshEvaluates on it.
 */
package com.melbeza.steel.hrd.goods;

import com.melbeza.steel.hrd.goods.model.EvaluateQueryModel;
import com.melbeza.steel.hrd.goods.model.GoodsDetailModel;
import com.melbeza.steel.hrd.goods.model.GoodsDetailSupplierModel;
import com.melbeza.steel.im.web.ShareOptions;
import com.melbeza.steel.libutils.mvp.BaseView;

public class GoodsDetailContract {

  public interface Presenter {
    void loadDetail();

    void refreshEvaluates();

    void callSupplier();

    void openChat();

    void addToCart();

    void shareGoods();

    void showSupplier();

    void showSpecs();

    void collectGoods();

    void reportGoods();

    void queryEvaluates(EvaluateQueryModel queryModel);

    /**
     * Read by the supplier row on every bind.
     */
    String getMemberId();

    String getShareText();
  }

  /**
   * Extends BaseView parameterised with this contract's Presenter, so a view is tied to that
   * presenter type.
   */
  public interface GoodsDetailView extends BaseView<Presenter> {
    void showLoading();

    void hideLoading();

    void showRefreshing();

    void showDetail();

    void renderGoodsDetail(GoodsDetailModel goodsDetailModel);

    void renderSupplier(GoodsDetailSupplierModel supplierModel);

    void renderEvaluates(EvaluateQueryModel queryModel);

    void showCallDialog();

    void hideCallDialog();

    void showSpecDialog();

    void showFavorite();

    void hideFavorite();

    void showShareSheet();

    void hideShareSheet();

    void showError();

    void showEmpty();

    void renderShareOptions(ShareOptions shareOptions);

    void showToast(String msg, String popType);

    void showEvaluates();

    void showServiceDialog();

    void showSupplierDialog();
  }
}
