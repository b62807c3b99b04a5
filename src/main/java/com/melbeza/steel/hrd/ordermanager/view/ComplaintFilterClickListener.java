/*
 * Toggles the complaint filter tag in the owning filter dialog on each click, records a tracking
 * event naming the new state, then reruns the dialog's search with the changed filters.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class ComplaintFilterClickListener implements View.OnClickListener {
    final OrderListFilterDialog owner;

    ComplaintFilterClickListener(OrderListFilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.complaintTag.isSelected()) {
            owner.complaintTag.setSelected(false);
            UmengTracker.trackEvent("报价管理-筛选-被投诉-取消选中");
        } else {
            owner.complaintTag.setSelected(true);
            UmengTracker.trackEvent("报价管理-筛选-被投诉-选中");
        }
        owner.search();
    }
}
