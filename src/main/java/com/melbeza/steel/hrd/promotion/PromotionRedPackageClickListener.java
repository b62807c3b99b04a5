/*
 * Opens a red-package promotion's link on tap, using the tapped view's context and the model
 * captured at binding.
 */
package com.melbeza.steel.hrd.promotion;

import android.view.View;

final class PromotionRedPackageClickListener implements View.OnClickListener {
    final PromotionModel model;

    PromotionRedPackageClickListener(PromotionModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        PromotionHelper.openPromotionLink(v.getContext(), model);
    }
}
