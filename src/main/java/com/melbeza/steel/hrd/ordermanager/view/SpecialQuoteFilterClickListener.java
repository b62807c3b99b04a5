/*
 * Toggles the special-invitation quote filter tag of the owning filter dialog on each click,
 * records a tracking event naming the new state, then reruns the dialog's search with the changed
 * filters.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class SpecialQuoteFilterClickListener implements View.OnClickListener {
    final OrderListFilterDialog owner;

    SpecialQuoteFilterClickListener(OrderListFilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.inviteSpecialTag.isSelected()) {
            owner.inviteSpecialTag.setSelected(false);
            UmengTracker.trackEvent("报价管理-筛选-特邀报价-取消选中");
        } else {
            owner.inviteSpecialTag.setSelected(true);
            UmengTracker.trackEvent("报价管理-筛选-特邀报价-选中");
        }
        owner.search();
    }
}
