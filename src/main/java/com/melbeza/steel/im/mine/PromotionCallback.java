/*
 * Receives the promotion result for SellerIdentityView. A non-null promotion is shown as a banner
 * using its picture; a null promotion or a failed request resets the header layout.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.hrd.promotion.PromotionModel;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class PromotionCallback extends ResultCallback<BaseModelIM<PromotionModel>, PromotionModel> {

    final SellerIdentityView mineView;

    PromotionCallback(SellerIdentityView mineView) {
        this.mineView = mineView;
    }

    @Override
    public void onSuccess(PromotionModel promotion) {
        if (promotion != null) {
            mineView.showPromotionBanner(promotion.getPic(), promotion);
        } else {
            mineView.resetHeaderLayout();
        }
    }

    @Override
    public void onFail(String msg, PromotionModel promotion) {
        // The failure message and any promotion passed in are ignored; the header is reset the
        // same way as for an empty success.
        mineView.resetHeaderLayout();
    }
}
