/*
 * Opens the quote detail for one supplier quote when its row is tapped. The demand id comes from
 * the adapter's current inquiry and the match id from the tapped quote. The detail screen is
 * started for a result under request code 2000, so the owning activity receives it when the screen
 * returns.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.hrd.my_inquire.model.DemandAndQuotePriceInfo;
import com.melbeza.steel.im.tracking.UmengTracker;

class DemandQuoteItemClickListener implements View.OnClickListener {
    final DemandAndQuotePriceInfo.DemandQuoteListBean bean;
    final InquireQuoteAdapter.QuoteItemHolder holder;
    final InquireQuoteAdapter owner;

    DemandQuoteItemClickListener(InquireQuoteAdapter owner, DemandAndQuotePriceInfo.DemandQuoteListBean bean,
            InquireQuoteAdapter.QuoteItemHolder holder) {
        this.owner = owner;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, QuotedPriceActivity.class);
        intent.putExtra("demand_Id", owner.inquireInfo.getPurchaseBaseInfo().getDemandId());
        intent.putExtra("match_id", bean.getMatchId());
        owner.activity.startActivityForResult(intent, 2000);
        UmengTracker.trackQuoteItemClick();
        // Hides the unread marker on this row at once, without waiting for the list to reload.
        holder.unreadIcon.setVisibility(View.GONE);
    }
}
