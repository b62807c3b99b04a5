/*
 * Records each newly selected tab with the tracker, using the tab's title text as the event key.
 * Unselecting or reselecting a tab records nothing.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libview.pickerview.view.TabLayout;

class TabSelectListener implements TabLayout.OnTabSelectedListener {
    final MyInquireActivity activity;

    TabSelectListener(MyInquireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        CharSequence title = tab.getText();
        // A tab without a title is skipped, since the key comes from its text.
        if (null != title) {
            String umengKey = title.toString();
            UmengTracker.trackTabSelected(umengKey);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
