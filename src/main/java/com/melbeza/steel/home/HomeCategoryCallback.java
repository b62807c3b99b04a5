/*
 * Handles the result of the home-category request for HomeTabFragment. On success, it caches both
 * the raw response and the version merged by CategoryHelper as JSON in PreferenceStore, then draws
 * the tabs from the merged version. On failure, it falls back to the merged JSON cached by an
 * earlier success, unless tabs are already shown. Both paths do nothing once the host activity is
 * gone, finishing or destroyed.
 */
package com.melbeza.steel.home;

import com.google.gson.Gson;

import android.text.TextUtils;

import com.melbeza.steel.common.CategoryHelper;
import com.melbeza.steel.home.model.HomeCategoryInfo;
import com.melbeza.steel.im.tracking.AppKeys;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class HomeCategoryCallback extends SimpleResultCallback<HomeCategoryInfo> {
    final HomeTabFragment owner;

    HomeCategoryCallback(HomeTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(HomeCategoryInfo info) {
        if (owner.getHostActivity() == null || owner.getHostActivity().isFinishing() || owner.getHostActivity().isDestroyed()) {
            return;
        }
        if (info != null) {
            // The raw network response is stored under its own key, separate from the merged copy
            // written below.
            String catInfoNetCache = new Gson().toJson(info);
            if (!TextUtils.isEmpty(catInfoNetCache)) {
                PreferenceStore.getDefaultInstanceCompat(owner.getContext()).putString(AppKeys.getBuyerHomeNetCategoryKey(), catInfoNetCache);
            }
            // The unmerged response is kept on the owner; TabMultiSearchClickListener serializes
            // this field when it opens the category search page.
            owner.categoryInfo = info;
            HomeCategoryInfo catInfo = CategoryHelper.mergeCategories(owner.getContext(), info);
            String categoryCache = new Gson().toJson(catInfo);
            if (!TextUtils.isEmpty(categoryCache)) {
                PreferenceStore.getDefaultInstanceCompat(owner.getContext()).putString(AppKeys.getBuyerHomeCategoryKey(), categoryCache);
            }
            // A null response body skips this whole block, so nothing is cached or redrawn.
            owner.renderCategories(catInfo);
        }
    }

    @Override
    public void onFail(String errMsg, HomeCategoryInfo data) {
        if (owner.getHostActivity() == null || owner.getHostActivity().isFinishing() || owner.getHostActivity().isDestroyed()) {
            return;
        }
        // if home tab is loaded with others, it no need to do the next step
        if (owner.tabTitles.size() > 1) {
            return;
        }
        // when request error, get tab data from cache
        String categoryCache = PreferenceStore.getDefaultInstanceCompat(owner.getContext()).getString(AppKeys.getBuyerHomeCategoryKey(), "");
        if (TextUtils.isEmpty(categoryCache)) {
            data = null;
        } else {
            data = new Gson().fromJson(categoryCache,HomeCategoryInfo.class);
        }
        // With no cache, renderCategories is called with null, so the owner must handle a null
        // category set.
        owner.renderCategories(data);
    }
}
