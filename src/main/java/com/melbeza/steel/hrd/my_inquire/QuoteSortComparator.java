package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.hrd.my_inquire.model.DemandAndQuotePriceInfo;

import java.util.Comparator;

// Orders quotes by the composite sort weight from the response, highest first
class QuoteSortComparator implements Comparator<DemandAndQuotePriceInfo.DemandQuoteListBean> {
    final InquireQuoteAdapter owner;

    QuoteSortComparator(InquireQuoteAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int compare(DemandAndQuotePriceInfo.DemandQuoteListBean lhs, DemandAndQuotePriceInfo.DemandQuoteListBean rhs) {
        return Integer.compare(rhs.getCompositeSortFlag(), lhs.getCompositeSortFlag());
    }
}
