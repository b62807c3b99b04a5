/*
 * Reacts to tab selection on the home tab strip. A selected tab's text is stored as the owner's
 * selectedTabTitle and logged as a click event with the title, and the tab's custom view is
 * restyled. An unselected tab gets the normal style back. Tabs that are null or have no text are
 * ignored in both cases.
 */
package com.melbeza.steel.home;

import android.text.TextUtils;
import android.widget.TextView;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libview.pickerview.view.TabLayout;

import java.util.HashMap;
import java.util.Map;

class HomeTabSelectListener implements TabLayout.OnTabSelectedListener {
    final HomeTabFragment owner;

    HomeTabSelectListener(HomeTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab == null || TextUtils.isEmpty(tab.getText())) {
            return;
        }
        String concernedCategory = (String) tab.getText();
        // On the first tab, the title is stored and logged only when selectedTabTitle is already
        // non-empty, so selecting it before any title has been set is neither stored nor logged.
        if (tab.getPosition() == 0) {
            if (!TextUtils.isEmpty(owner.selectedTabTitle) && !TextUtils.isEmpty(concernedCategory)) {
                owner.selectedTabTitle = concernedCategory;
                Map<String, Object> map = new HashMap<>();
                map.put("title", concernedCategory);
                UmengTracker.trackEvent("买家首页顶部tab-点击", map);
            }
        } else {
            if (!TextUtils.isEmpty(concernedCategory)) {
                owner.selectedTabTitle = concernedCategory;
                Map<String, Object> map = new HashMap<>();
                map.put("title", concernedCategory);
                UmengTracker.trackEvent("买家首页顶部tab-点击", map);
            }
        }
        // Each tab's custom view must be a TextView, or this cast throws.
        owner.applySelectedStyle((TextView) tab.getCustomView());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab == null || TextUtils.isEmpty(tab.getText())) {
            return;
        }
        owner.applyNormalStyle((TextView) tab.getCustomView());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
