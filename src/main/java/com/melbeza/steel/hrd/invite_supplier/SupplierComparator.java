/*
 * Orders suppliers by the sort mode currently held by the owning fragment. The mode is read on
 * every comparison, so one instance follows later mode changes.
 */
package com.melbeza.steel.hrd.invite_supplier;

import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;

import java.util.Comparator;

class SupplierComparator implements Comparator<SupplierInfo> {
    final RecommendSupplierFragment owner;

    SupplierComparator(RecommendSupplierFragment owner) {
        this.owner = owner;
    }

    @Override
    public int compare(SupplierInfo a, SupplierInfo b) {
        // Multi restores the server order through defaultSortNumber. For example, 2 and 5 give -3,
        // so the earlier item stays first.
        if (owner.sortMode == RecommendSupplierFragment.SortMode.Multi) return a.defaultSortNumber - b.defaultSortNumber;
        int result = 0;
        SupplierInfo.SupplierStatistics statisticsA = a.getSupplierStatistics();
        SupplierInfo.SupplierStatistics statisticsB = b.getSupplierStatistics();
        if (owner.sortMode == RecommendSupplierFragment.SortMode.QuotationsNumber) {
            // b minus a sorts in descending order, so a supplier with 10 quotations comes before
            // one with 3.
            result = statisticsB.getQuotationsNumber() - statisticsA.getQuotationsNumber();
        } else if (owner.sortMode == RecommendSupplierFragment.SortMode.QuotationsSpeed) {
            // a minus b sorts in ascending order, so the smaller speed value comes first.
            result = statisticsA.getQuotationsSpeed() - statisticsB.getQuotationsSpeed();
        } else if (owner.sortMode == RecommendSupplierFragment.SortMode.DealNumber) {
            // When neither supplier has any deals, the quotation count decides instead, highest
            // first.
            if (statisticsB.getAccumulativeDealNumber() == 0 && statisticsA.getAccumulativeDealNumber() == 0) {
                result = statisticsB.getQuotationsNumber() - statisticsA.getQuotationsNumber();
            } else {
                result = statisticsB.getAccumulativeDealNumber() - statisticsA.getAccumulativeDealNumber();
            }
        }
        return result;
    }
}
