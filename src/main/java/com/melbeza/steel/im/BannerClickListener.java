/*
 * Handles taps on the red-envelope popup image: it logs an analytics event carrying MainActivity's
 * current tab index, then opens the banner's action URL in the web view activity.
 */
package com.melbeza.steel.im;

import android.view.View;

import com.umeng.analytics.dplus.UMADplus;
import com.melbeza.steel.im.web.WebViewActivity;

import java.util.HashMap;

class BannerClickListener implements View.OnClickListener {
    final BannerLoadCallback parent;

    BannerClickListener(BannerLoadCallback l) {
        this.parent = l;
    }

    @Override
    public void onClick(View popImg) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("currentTab", parent.activity.tabHost.getCurrentTab());
        UMADplus.track(parent.activity, "红包点击", map);
        WebViewActivity.startWebViewActivity(parent.activity, parent.banner.getActionUrl());
    }
}
