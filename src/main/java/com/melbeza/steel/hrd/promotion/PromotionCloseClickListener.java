/*
 * Handles a tap on a promotion's close button. It sends the server click report, hides and
 * detaches the promotion layout, then logs the close analytics event with the page id and
 * position.
 */
package com.melbeza.steel.hrd.promotion;

import android.view.View;

class PromotionCloseClickListener implements View.OnClickListener {

    final PromotionViewBinder owner;
    final View view;

    PromotionCloseClickListener(PromotionViewBinder owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override

    public void onClick(View v) {
        PromotionImageSubscriber promotionImageSubscriber = owner.subscriber;
        PromotionModel promotionModel = promotionImageSubscriber.model;
        // The model's long id is narrowed to int because the click request takes an int.
        PromotionHelper.reportPromotionClick(promotionImageSubscriber.group, (int) promotionModel.promotionId);

        view.setVisibility(View.GONE);
        PromotionHelper.removePromotionView(owner.subscriber.group);
        PromotionHelper.reportPromotionEvent("活动关闭", owner.subscriber.model);
    }
}
