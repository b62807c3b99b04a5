/*
 * On click, opens the link of the promotion captured at construction through
 * PromotionHelper.openPromotionLink, using the context of SellerIdentityView.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.hrd.promotion.PromotionHelper;
import com.melbeza.steel.hrd.promotion.PromotionModel;

class PromotionClickListener implements View.OnClickListener {

    final SellerIdentityView mineView;
    final PromotionModel promotion;

    PromotionClickListener(SellerIdentityView mineView, PromotionModel promotion) {
        this.mineView = mineView;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        PromotionHelper.openPromotionLink(mineView.getContext(), promotion);
    }
}
