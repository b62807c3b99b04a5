/*
 * Handles a tap on a hot search keyword. It logs the click with its 1-based position and title
 * under the event for the selected search mode. If a target URL is present it opens that page in a
 * web view; otherwise it saves the keyword to history, fills the search box with the cursor at the
 * end, and runs the search.
 */
package com.melbeza.steel.hrd.supplier;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

class HotKeywordClickListener implements View.OnClickListener {

    final SupplierSearchActivity activity;
    final int position;
    final String keyword;
    final String targetUrl;

    HotKeywordClickListener(SupplierSearchActivity activity, int position, String label, String targetUrl) {
        this.activity = activity;
        this.position = position;
        this.keyword = label;
        this.targetUrl = targetUrl;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<>();
        // Position is zero-based here, so the first keyword is reported as index 1.
        params.put("index", (position + 1) + "");
        params.put("title", keyword);
        if (activity.isSupplierSelected()) {
            UmengTracker.trackEventWithParams("供应商搜索-热门搜索-点击", params);
        } else if (activity.isProductSelected()) {
            UmengTracker.trackEventWithParams("搜品搜索-热门搜索-点击", params);
        }

        if (!TextUtils.isEmpty(targetUrl)) {
            WebViewActivity.startWebViewActivity(activity, targetUrl);
        } else {
            activity.saveHistory(keyword);
            activity.searchEditText.setText(keyword);
            activity.searchEditText.setSelection(keyword.length());
            activity.doSearch(keyword, false);
        }
    }
}
