/*
 * Handles taps on the sort options. It collapses the sort panel, maps the tapped view's id to a
 * sort mode and button label on the owning fragment, and then re-sorts its suppliers.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.view.View;

import com.melbeza.steel.R;

class SortClickListener implements View.OnClickListener {
    final RecommendSupplierFragment owner;

    SortClickListener(RecommendSupplierFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hideSortPanel();
        int vid = v.getId();
        if (vid == R.id.multi_sort) {
            owner.sortMode = RecommendSupplierFragment.SortMode.Multi;
            owner.sortButton.setText("综合排序");
        } else if (vid == R.id.quote_number_sort) {
            owner.sortMode = RecommendSupplierFragment.SortMode.QuotationsNumber;
            owner.sortButton.setText("报价次数");
        } else if (vid == R.id.quote_speed_sort) {
            owner.sortMode = RecommendSupplierFragment.SortMode.QuotationsSpeed;
            owner.sortButton.setText("报价速度");
        } else if (vid == R.id.deal_number_sort) {
            owner.sortMode = RecommendSupplierFragment.SortMode.DealNumber;
            owner.sortButton.setText("累计成交");
        }
        // Runs even when the id matches no option, and then re-sorts with the unchanged mode.
        owner.sortSuppliers();
    }
}
