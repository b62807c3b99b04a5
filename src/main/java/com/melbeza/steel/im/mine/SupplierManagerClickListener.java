/*
 * Click handler for the supplier management entry: it records the supplier-manager tracking event,
 * then starts MySupplierManagerActivity from the activity of the BuyerMineView it was built with.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.hrd.supplier.MySupplierManagerActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class SupplierManagerClickListener implements View.OnClickListener {
    final BuyerMineView host;

    SupplierManagerClickListener(BuyerMineView view) {
        this.host = view;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.trackSupplierManagerClick();
        Intent intent = new Intent(host.activity, MySupplierManagerActivity.class);
        host.activity.startActivity(intent);
    }
}
