/*
 * Opens the share menu when the header share button is tapped.
 */
package com.melbeza.steel.hrd.supplier.detail;

import android.content.Context;
import android.view.View;

import com.melbeza.steel.hrd.supplier.SupplierDetailsActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

/**
 * 分享按钮点击效果
 */
class ShareClickListener implements View.OnClickListener {
    final SupplierHeaderViewHolder holder;
    final Context context;

    public ShareClickListener(SupplierHeaderViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Any other context type makes the tap do nothing, skipping both the event and the menu,
        // because showShareMenu exists only on SupplierDetailsActivity.
        if (context instanceof SupplierDetailsActivity) {
            UmengTracker.trackEvent("供应商详情-分享-点击");
            ((SupplierDetailsActivity) context).showShareMenu();
        }
    }
}
