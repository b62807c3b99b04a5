/*
 * Starts an unblock request for one material row only while its item holds exactly "original",
 * with case counted, after logging the tap through UmengTracker. While "loading" or after
 * "complete", taps are ignored, so one row never has two requests in flight once the callback has
 * run.
 */
package com.melbeza.steel.im.mine.refuse;

import android.view.View;

import com.melbeza.steel.im.model.RefuseInvitedMaterialInfo;
import com.melbeza.steel.im.tracking.UmengTracker;

class MaterialRefuseClickListener implements View.OnClickListener {
    final RefuseInvitedMaterialInfo info;

    final MaterialRefuseAdapter adapter;

    MaterialRefuseClickListener(MaterialRefuseAdapter adapter, RefuseInvitedMaterialInfo info) {
        this.adapter = adapter;
        this.info = info;
    }



    @Override
    public void onClick(View v) {
        if ("original".equals(info.getStatus())) {
            UmengTracker.trackMaterialRefuseClick();
            adapter.deleteMaterialRefuse(info);
        }
    }
}
