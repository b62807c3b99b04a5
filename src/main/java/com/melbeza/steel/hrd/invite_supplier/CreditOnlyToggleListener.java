/*
 * Logs an analytics event and flips the filter view's credit-sales-only flag on any tap in this
 * list, whichever row it was, then redraws that option and refreshes the result count.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.view.View;
import android.widget.AdapterView;

import com.melbeza.steel.im.tracking.UmengTracker;

class CreditOnlyToggleListener implements AdapterView.OnItemClickListener {
    final SupplierFilterView filterView;

    CreditOnlyToggleListener(SupplierFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UmengTracker.trackEvent("邀请供应商-筛选-支持赊销-点击");
        filterView.creditSales = !filterView.creditSales;
        filterView.creditAdapter.notifyDataSetChanged();
        filterView.refreshCount();
    }
}
