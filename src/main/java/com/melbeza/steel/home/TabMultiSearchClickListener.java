/*
 * Opens the React full-screen category search page from the home tab. The page receives the
 * component name "TabMultiSearchPage" and a launch-options bundle whose originData is the owner's
 * category response as JSON. originData is an empty string when no response has loaded yet.
 */
package com.melbeza.steel.home;

import com.google.gson.Gson;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.rn.ReactFullscreenActivity;

class TabMultiSearchClickListener implements View.OnClickListener {
    final HomeTabFragment owner;

    TabMultiSearchClickListener(HomeTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("买家首页顶部分类-点击");
        Intent intent = new Intent(owner.getHostActivity(), ReactFullscreenActivity.class);
        intent.putExtra("componentName", "TabMultiSearchPage");
        Bundle bundle = new Bundle();
        // categoryInfo holds the unmerged network response stored by
        // HomeCategoryCallback.onSuccess, so cached-only tab data is not passed on.
        bundle.putString("originData", owner.categoryInfo != null ? new Gson().toJson(owner.categoryInfo) : "");
        intent.putExtra("launchOptions", bundle);
        owner.getHostActivity().startActivity(intent);
    }
}
