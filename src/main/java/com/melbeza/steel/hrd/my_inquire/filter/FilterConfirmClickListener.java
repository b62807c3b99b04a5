/*
 * Applies the inquiry filter by first closing the filter dialog. If a result listener is set, it
 * then hands that listener the list returned by getFilteredQuotes; with no listener, only the
 * dialog closes.
 */
package com.melbeza.steel.hrd.my_inquire.filter;

import android.view.View;

import com.melbeza.steel.hrd.my_inquire.model.DemandAndQuotePriceInfo;
import com.melbeza.steel.im.tracking.UmengTracker;

import java.util.List;

class FilterConfirmClickListener implements View.OnClickListener {
    final InquireFilterDialog holder;

    FilterConfirmClickListener(InquireFilterDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("我的询价-筛选-确定-点击");
        holder.dialog.dismiss();
        if (holder.resultListener != null) {
            final List<DemandAndQuotePriceInfo.DemandQuoteListBean> filtered = holder.getFilteredQuotes();
            holder.resultListener.onResult(filtered);
        }
    }
}
