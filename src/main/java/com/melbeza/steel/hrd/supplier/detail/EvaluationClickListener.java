/*
 * Records a click event, then opens the buyer evaluation list for the bound supplier inside a
 * React fullscreen screen.
 */
package com.melbeza.steel.hrd.supplier.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melbeza.steel.hrd.supplier.model.SupplierDetailsInfo;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.rn.ReactFullscreenActivity;

class EvaluationClickListener implements View.OnClickListener {
    final SupplierHeaderViewHolder holder;
    final SupplierDetailsInfo info;
    final boolean hadSavedSupplier;

    public EvaluationClickListener(SupplierHeaderViewHolder holder, SupplierDetailsInfo info, boolean hadSavedSupplier) {
        this.holder = holder;
        this.info = info;
        this.hadSavedSupplier = hadSavedSupplier;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("商家详情-买家评价-点击");
        Intent intent = new Intent(holder.context, ReactFullscreenActivity.class);
        // componentName selects the React page, and launchOptions carries the bundle of its props.
        // The key strings must match what that page reads, so they cannot be renamed here alone.
        intent.putExtra("componentName", "EvaluationListPage");
        Bundle bundle = new Bundle();
        bundle.putString("memberId", info.getSupplierMemberId());
        bundle.putString("source", "providerDetial");
        bundle.putString("sellerMobile", info.getMobilePhone());
        // The flag comes from the bindStatistics call that created this listener, so it reflects
        // the state at bind time.
        bundle.putBoolean("hadSaveSupplier", hadSavedSupplier);
        intent.putExtra("launchOptions", bundle);
        holder.context.startActivity(intent);
    }
}
