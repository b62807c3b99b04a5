/*
 * Handles the confirm button of the filter dialog. It logs an analytics event and dismisses the
 * dialog, then passes the dialog's built search model to its search listener when one is
 * registered.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class ConfirmClickListener implements View.OnClickListener {
    private final OrderListFilterDialog host;

    ConfirmClickListener(OrderListFilterDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("报价管理-筛选-确定-点击");
        host.dialog.dismiss();
        if(host.searchListener != null) {
            host.searchListener.onSearch(host.buildSearchModel());
        }
    }
}
