/*
 * Shows the inquiry details, then logs a tracking event. The header adapter's activity must be an
 * InquireInfoAndQuoteActivity, or the cast throws a ClassCastException.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class DetailClickListener implements View.OnClickListener {
    final InquireQuoteAdapter.HeaderHolder holder;
    final InquireQuoteAdapter owner;

    DetailClickListener(InquireQuoteAdapter.HeaderHolder holder, InquireQuoteAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((InquireInfoAndQuoteActivity) holder.adapter.activity).showDetails();
        UmengTracker.trackEvent("我的询价-详情-点击");
    }
}
