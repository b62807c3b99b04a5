/*
 * Records a tracking event with the selected tab's title whenever a tab is selected. Tabs without
 * text are skipped, and unselect and reselect events do nothing.
 */
package com.melbeza.steel.hrd.invite_supplier;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.google.android.material.tabs.TabLayout;

class TabSelectListener implements TabLayout.OnTabSelectedListener {

    final InviteSupplierActivity activity;

    TabSelectListener(InviteSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        CharSequence text = tab.getText();
        if (text != null) {
            UmengTracker.trackInquiryManageClick(text.toString());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
