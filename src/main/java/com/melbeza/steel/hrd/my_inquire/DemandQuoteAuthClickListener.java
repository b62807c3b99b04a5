/*
 * Handles taps on the buyer's verify-now prompt in the quote list. It records a tracking event and
 * opens the buyer verification screen from the adapter's activity.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.finance.BuyerAuthActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class DemandQuoteAuthClickListener implements View.OnClickListener {
    final InquireQuoteAdapter.NoQuoteHolder holder;
    final InquireQuoteAdapter owner;

    DemandQuoteAuthClickListener(InquireQuoteAdapter.NoQuoteHolder holder, InquireQuoteAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("我的询价-买家-立即认证-点击");
        Intent intent = new Intent(owner.activity, BuyerAuthActivity.class);
        // Passes a fixed numeric value under identity_source for the verification screen to read.
        intent.putExtra("identity_source", 201);
        owner.activity.startActivity(intent);
    }
}
