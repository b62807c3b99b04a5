/*
 * Starts an unblock request for one product row only while its item holds exactly "original", with
 * case counted, after logging the tap through UmengTracker. In "loading" or "complete" taps are
 * ignored, so a row whose callback has already run gets no repeat request.
 */
package com.melbeza.steel.im.mine.refuse;

import android.view.View;

import com.melbeza.steel.im.model.RefuseInvitedProductInfo;
import com.melbeza.steel.im.tracking.UmengTracker;

class ProductRefuseClickListener implements View.OnClickListener {
    final ProductRefuseAdapter adapter;
    final RefuseInvitedProductInfo info;

    ProductRefuseClickListener(ProductRefuseAdapter adapter,RefuseInvitedProductInfo info) {
        this.adapter = adapter;
        this.info = info;
    }


    @Override
    public void onClick(View v) {
        if ("original".equals(info.getStatus())) {
            UmengTracker.trackProductRefuseClick();
            adapter.deleteProductRefuse(info);
        }
    }
}
