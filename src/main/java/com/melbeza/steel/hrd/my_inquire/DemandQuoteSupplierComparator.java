/*
 * The quote adapter uses this comparator; deal counts arrive as strings and are parsed on every
 * comparison.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.hrd.my_inquire.model.DemandAndQuotePriceInfo;

import java.util.Comparator;

// Orders quotes by the supplier's accumulated deal count, highest first
class DemandQuoteSupplierComparator implements Comparator<DemandAndQuotePriceInfo.DemandQuoteListBean> {
    final InquireQuoteAdapter owner;

    DemandQuoteSupplierComparator(InquireQuoteAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int compare(DemandAndQuotePriceInfo.DemandQuoteListBean lhs, DemandAndQuotePriceInfo.DemandQuoteListBean rhs) {
        // Subtracting lhs from rhs reverses the natural order. With lhs 5 and rhs 12, diff is 7
        // and the method returns 1, so the 12-deal supplier sorts first. A null or non-numeric
        // count makes parseInt throw NumberFormatException.
        int diff = Integer.parseInt(rhs.getSupplierStatistics().getAccumulativeDealNumber())
                - Integer.parseInt(lhs.getSupplierStatistics().getAccumulativeDealNumber());
        if (diff > 0) {
            return 1;
        } else if (diff < 0) {
            return -1;
        } else {
            return 0;
        }
    }
}
