/*
 * Shows the call confirmation dialog for the bound mobile number and records a phone call event.
 * The context must be an Activity for the cast.
 */
package com.melbeza.steel.hrd.supplier.detail;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.melbeza.steel.cache.PhoneCallHelper;
import com.melbeza.steel.im.tracking.UmengTracker;

/**
 * 电话点击询问弹窗
 */
class PhoneCallListener implements View.OnClickListener {
    final SupplierInfoViewHolder holder;
    final Context context;
    public PhoneCallListener(SupplierInfoViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        // mobilePhone is the raw value from bind, and the call view is hidden when it is empty.
        PhoneCallHelper.showCallDialog(holder.mobilePhone, (Activity) context);
        UmengTracker.trackPhoneCall();
    }
}
