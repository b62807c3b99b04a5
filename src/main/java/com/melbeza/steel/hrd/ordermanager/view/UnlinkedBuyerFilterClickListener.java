/*
 * Toggles the dialog's unConnBuyerTag filter tag on each click, records a tracking event naming
 * the new state, then reruns the dialog's search so results follow the changed tag.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class UnlinkedBuyerFilterClickListener implements View.OnClickListener {
    final OrderListFilterDialog owner;

    UnlinkedBuyerFilterClickListener(OrderListFilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.unConnBuyerTag.isSelected()) {
            owner.unConnBuyerTag.setSelected(false);
            UmengTracker.trackEvent("报价管理-筛选-未联系买家-取消选中");
        } else {
            owner.unConnBuyerTag.setSelected(true);
            UmengTracker.trackEvent("报价管理-筛选-未联系买家-选中");
        }
        owner.search();
    }
}
