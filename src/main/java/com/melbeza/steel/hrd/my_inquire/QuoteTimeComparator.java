package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.hrd.my_inquire.model.DemandAndQuotePriceInfo;

import java.util.Comparator;

// Orders quotes by the quote-time sort weight, then by quote time, latest first
class QuoteTimeComparator implements Comparator<DemandAndQuotePriceInfo.DemandQuoteListBean> {
    final InquireQuoteAdapter owner;

    QuoteTimeComparator(InquireQuoteAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int compare(DemandAndQuotePriceInfo.DemandQuoteListBean lhs, DemandAndQuotePriceInfo.DemandQuoteListBean rhs) {
        int diff = Integer.compare(rhs.getQuoteTimeSortFlag(), lhs.getQuoteTimeSortFlag());
        if (diff != 0) {
            return diff;
        }
        return Long.compare(rhs.getQuoteTime(), lhs.getQuoteTime());
    }
}
