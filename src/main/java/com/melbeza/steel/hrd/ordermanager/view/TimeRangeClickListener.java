/*
 * On click, records a tracking event and shows the dialog's time picker; while the picker is still
 * null the dialog's showTimePicker runs first and must leave it set.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class TimeRangeClickListener implements View.OnClickListener {
    final OrderListFilterDialog owner;

    TimeRangeClickListener(OrderListFilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("报价管理-筛选-时间范围-点击");
        if (owner.timePicker == null) {
            owner.showTimePicker();
        }
        owner.timePicker.show();
    }
}
