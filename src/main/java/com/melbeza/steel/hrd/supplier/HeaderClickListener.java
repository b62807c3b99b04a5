/*
 * Handles the two buttons in the supplier list header: it records a tracking event, then opens the
 * phone-contact import screen or the supplier search through the list fragment.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.UmengTracker;

class HeaderClickListener implements View.OnClickListener {

    final SupplierListFragment fragment;

    HeaderClickListener(SupplierListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // One listener is shared by both buttons, so the view id picks the action; any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.add_phone_contacts:
                // 我的供应商-列表-添加通讯录好友-点击
                UmengTracker.trackEvent("我的供应商-列表-添加通讯录好友-点击");
                fragment.openAddPhoneContact();
                break;
            case R.id.add_platform_supplier:
                // 点击添加供应商
                UmengTracker.trackAddPlatformSupplierClick();
                fragment.openFindSupplier();
                break;
        }
    }
}
