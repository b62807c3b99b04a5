/*
 * On a tap of the title bar's right button, records a tracking event, calls the material
 * fragment's createSubmittingDialog, and hides the right text.
 */
package com.melbeza.steel.order;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.view.Titlebar;

class OrderPayMaterialEditListener implements Titlebar.OnRightClickListener {

    final OrderPayMaterialActivity activity;
    final Titlebar titlebar;

    OrderPayMaterialEditListener(OrderPayMaterialActivity activity, Titlebar titlebar){
        this.activity = activity;
        this.titlebar = titlebar;
    }

    @Override
    public void onRightClick() {
        UmengTracker.trackEvent("付款信息-修改-点击");
        activity.materialFragment.createSubmittingDialog();
        // Hiding the right text means it cannot be tapped again while it stays hidden.
        titlebar.setRightTextVisibility(View.GONE);
    }
}
