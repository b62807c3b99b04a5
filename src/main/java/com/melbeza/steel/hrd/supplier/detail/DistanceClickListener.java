/*
 * Opens the map screen with the supplier's bound coordinates and company name, then records a map
 * click event.
 */
package com.melbeza.steel.hrd.supplier.detail;

import android.content.Context;
import android.view.View;

import com.melbeza.steel.hrd.supplier.SupplierDetailsMapActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

/**
 * 位置距离点击事件监听器，跳转到地图页面
 */
class DistanceClickListener implements View.OnClickListener {
    final SupplierInfoViewHolder holder;
    final Context context;
    public DistanceClickListener(SupplierInfoViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        // The coordinates are the strings set by SupplierInfoViewHolder.bind, which shows this
        // view only when both are non-empty.
        SupplierDetailsMapActivity.start(context, holder.latitude, holder.longitude, holder.companyName);
        UmengTracker.trackMapClick();
    }
}
