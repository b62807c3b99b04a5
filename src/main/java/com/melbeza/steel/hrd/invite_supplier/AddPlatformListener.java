/*
 * Handles the action button of the my-supplier fragment's list placeholder: it records a tracking
 * event and then opens the supplier search screen.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.content.Intent;

import com.melbeza.steel.hrd.supplier.FindSupplierActivity;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.view.ListExceptionView;

class AddPlatformListener implements ListExceptionView.OnActionListener {

    final MySupplierFragment2 activity;

    AddPlatformListener(MySupplierFragment2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        UmengTracker.trackEvent("邀请供应商-我的供应商-添加平台供应商-点击");

        // The fragment's host activity supplies the Context, and the launch goes through the
        // fragment's own startActivity.
        Intent intent = new Intent(activity.getActivity(), FindSupplierActivity.class);
        activity.startActivity(intent);
    }
}
