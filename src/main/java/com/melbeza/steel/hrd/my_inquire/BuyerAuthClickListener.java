/*
 * Logs a tracking event and opens the buyer authentication screen, launching it from the header
 * adapter's activity rather than from the clicked view's context.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.finance.BuyerAuthActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class BuyerAuthClickListener implements View.OnClickListener {
    final InquireQuoteAdapter.HeaderHolder holder;
    final InquireQuoteAdapter owner;

    BuyerAuthClickListener(InquireQuoteAdapter.HeaderHolder holder, InquireQuoteAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("我的询价-买家-立即认证-点击");
        Intent intent = new Intent(holder.adapter.activity, BuyerAuthActivity.class);
        // identity_source is sent as 202 for the launched screen to read.
        intent.putExtra("identity_source", 202);
        holder.adapter.activity.startActivity(intent);
    }
}
