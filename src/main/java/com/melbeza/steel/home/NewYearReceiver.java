/*
 * Handles two local broadcasts for HomeTabFragment. One sizes and shows the festival background
 * from a height sent by NewYearRunnable. The other redraws the category tabs from the merged JSON
 * cache that HomeCategoryCallback writes.
 */
package com.melbeza.steel.home;

import com.google.gson.Gson;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.home.model.HomeCategoryInfo;
import com.melbeza.steel.im.tracking.AppKeys;
import com.melbeza.steel.libutils.data.PreferenceStore;

class NewYearReceiver extends BroadcastReceiver {
    final HomeTabFragment owner;

    NewYearReceiver(HomeTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "melbeza.intent.action.show_new_year":
                // A missing or zero height leaves the background untouched, which is the case when
                // the banner and carousel had not been measured.
                int height = intent.getIntExtra("height", 0);
                if (height > 0) {
                    // The background must also cover the tab strip and the search bar. For
                    // example, a sent height of 500 with a 100 px tab container and a 120 px
                    // search bar gives 720.
                    owner.newYearBg.getLayoutParams().height = height + owner.tabContainer.getMeasuredHeight() + owner.searchBar.getMeasuredHeight();
                    owner.newYearBg.setVisibility(View.VISIBLE);
                }
                break;
            case "melbeza.intent.action.refresh_home_tab":
                // An empty or missing cache leaves the current tabs as they are.
                String categoryCache = PreferenceStore.getDefaultInstanceCompat(owner.getContext()).getString(AppKeys.getBuyerHomeCategoryKey(), "");
                if (!TextUtils.isEmpty(categoryCache)) {
                    HomeCategoryInfo homeCategoryInfo = new Gson().fromJson(categoryCache,HomeCategoryInfo.class);
                    owner.renderCategories(homeCategoryInfo);
                }
        }
    }
}
