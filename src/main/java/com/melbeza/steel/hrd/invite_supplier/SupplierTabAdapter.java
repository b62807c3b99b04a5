/*
 * Supplier list adapter for the recommendation tab. It keeps the base adapter's invite and click
 * handling and records an analytics event through UmengTracker after each one.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.view.View;

import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;
import com.melbeza.steel.im.tracking.UmengTracker;

import java.util.List;

class SupplierTabAdapter extends SupplierHeaderAdapter {

    final RecommendSupplierFragment owner;

    SupplierTabAdapter(RecommendSupplierFragment owner, androidx.fragment.app.FragmentActivity fm, SupplierContract.SupplierPresenter presenter, List<SupplierInfo> suppliers, View header) {
        super(fm, presenter, suppliers, header);
        this.owner = owner;
    }

    @Override
    protected void onSupplierInvite(SupplierInfo info) {
        // Base handling runs first, so the event is logged only after super returns normally.
        super.onSupplierInvite(info);
        UmengTracker.trackSupplierInvite();
    }

    @Override
    protected void onSupplierClick(SupplierInfo info) {
        super.onSupplierClick(info);
        UmengTracker.trackSupplierClick();
    }
}
