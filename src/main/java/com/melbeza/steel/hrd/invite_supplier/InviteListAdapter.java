/*
 * Supplier list adapter for the my-supplier fragment. It keeps the base adapter's invite and click
 * handling and records a tracking event after each of them.
 */
package com.melbeza.steel.hrd.invite_supplier;

import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;
import com.melbeza.steel.im.tracking.UmengTracker;

import java.util.List;

class InviteListAdapter extends SupplierAdapter {

    final MySupplierFragment2 activity;

    InviteListAdapter(MySupplierFragment2 activity, androidx.fragment.app.FragmentActivity context,
                      SupplierContract.SupplierPresenter presenter,
                      List suppliers) {
        super(context, presenter, suppliers);
        this.activity = activity;
    }

    @Override
    protected void onSupplierInvite(SupplierInfo detail) {
        // The base handling runs first, so the tracking event is recorded only after it has
        // returned normally.
        super.onSupplierInvite(detail);
        UmengTracker.trackEvent("邀请供应商-我的供应商-邀请报价-点击");
    }

    @Override
    protected void onSupplierClick(SupplierInfo detail) {
        super.onSupplierClick(detail);
        UmengTracker.trackEvent("邀请供应商-我的供应商-供应商列表-点击");
    }
}
