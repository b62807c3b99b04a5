/*
 * Runs on the main thread after the promotion image has loaded, building the promotion layout and
 * wiring its taps. showPromotionView first sets visibility for the model's position. The drawee
 * views then get the subscriber's image request. One shared link listener and one shared close
 * listener go to all click targets, and both read the model, group and context through this
 * binder's subscriber.
 */
package com.melbeza.steel.hrd.promotion;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;

class PromotionViewBinder implements Runnable {

    final PromotionImageSubscriber subscriber;

    PromotionViewBinder(PromotionImageSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        PromotionHelper.showPromotionView(subscriber.group, subscriber.model);
        // The lookup finds the layout, because showPromotionView has just inflated and added it if
        // it was missing.
        final View businessLayout = subscriber.group.findViewById(R.id.promotion_layout);
        businessLayout.setVisibility(View.VISIBLE);

        PromotionLinkClickListener linkClickListener = new PromotionLinkClickListener(PromotionViewBinder.this ,businessLayout);


        View clickPostionView2 = businessLayout.findViewById(R.id.promotion_click_postion);
        SimpleDraweeView promotionIcon2 = (SimpleDraweeView) businessLayout.findViewById(R.id.promotion_icon_2);
        if (promotionIcon2 != null) {
            promotionIcon2.setHierarchy(subscriber.hierarchy);
            promotionIcon2.setClickable(true);
            promotionIcon2.setImageRequest(subscriber.request);
            // Only position 2 makes the rounded icon open the link. For position 4 the tap target
            // is the click area, which showPromotionView makes visible for that position.
            if (subscriber.model.showPosition == PromotionHelper.SHOW_POSITION_2){
                promotionIcon2.setOnClickListener(linkClickListener);
            }
        }
        if(clickPostionView2 != null){
            clickPostionView2.setOnClickListener(linkClickListener);
        }

        SimpleDraweeView promotionIcon3 = (SimpleDraweeView) businessLayout.findViewById(R.id.promotion_icon_3);
        if (promotionIcon3 != null) {
            // The layout-3 icon gets the request without the rounded hierarchy, and a tap on it
            // always opens the link.
            promotionIcon3.setImageRequest(subscriber.request);
            promotionIcon3.setOnClickListener(linkClickListener);
        }


        PromotionCloseClickListener closeClickListener = new PromotionCloseClickListener(PromotionViewBinder.this ,businessLayout);
        View closeView21 = businessLayout.findViewById(R.id.promotion__close_2);
        if (closeView21 != null) {
            closeView21.setOnClickListener(closeClickListener);
        }

        View closeView31 = businessLayout.findViewById(R.id.promotion__close_3);
        if (closeView31 != null) {
            closeView31.setOnClickListener(closeClickListener);
        }
    }
}
