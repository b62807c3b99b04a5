/*
 * Starts an unblock request for one buyer row only while its item holds "original", with case
 * ignored, and logs the tap through UmengTracker first. Once the callback has set "loading" or
 * "complete", a tap does nothing, so a repeated tap sends no second request.
 */
package com.melbeza.steel.im.mine.refuse;

import android.view.View;

import com.melbeza.steel.im.model.RejectCompanyInfo;
import com.melbeza.steel.im.tracking.UmengTracker;

class BuyerRefuseClickListener implements View.OnClickListener{

    final RejectCompanyInfo info;

    final BuyerRefuseAdapter adapter;

    BuyerRefuseClickListener(BuyerRefuseAdapter adapter, RejectCompanyInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if ("original".equalsIgnoreCase(info.getStatus())) {
            UmengTracker.trackBuyerRefuseClick();
            adapter.deleteBuyerRefuse(info);
        }
    }
}
