/*
 * Starts AlipayQrcodePayActivity from the purchase fragment, passing along the total price text
 * the fragment shows, then records a tracking event for the click.
 */
package com.melbeza.steel.im.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class AlipayPayClickListener implements View.OnClickListener {

    final BuySteelPartnerFragment fragment;

    AlipayPayClickListener(BuySteelPartnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), AlipayQrcodePayActivity.class);
        // The price is read from the view at click time, so the payment screen gets whatever text
        // the view holds at that moment.
        intent.putExtra("totalPriceHint", fragment.totalPriceView.getText());
        // The fragment's context must be an Activity; otherwise this cast throws
        // ClassCastException.
        Activity activity = (Activity) fragment.getContext();
        activity.startActivity(intent);
        UmengTracker.trackEvent("购买钢铁拍档-支付宝-点击");
    }
}
