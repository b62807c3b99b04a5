/*
 * Handles the two buttons of the empty-list screen: it records a tracking event for each, then
 * opens the find-supplier screen or the add-phone-contact screen through the list fragment.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.UmengTracker;

class EmptyViewClickListener implements View.OnClickListener {

    final SupplierListFragment fragment;

    EmptyViewClickListener(SupplierListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through without any action.
        switch (v.getId()) {
            case R.id.search:
                UmengTracker.trackEmptyFindSupplierClick();
                fragment.openFindSupplier();
                break;
            case R.id.add_phone_contacts:
                // 我的供应商-列表-添加通讯录好友-点击
                UmengTracker.trackEvent("我的供应商-列表-添加通讯录好友-点击");
                fragment.openAddPhoneContact();
                break;
        }

    }

}
