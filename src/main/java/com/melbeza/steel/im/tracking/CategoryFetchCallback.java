/*
 * Handles the result of the category request started by ImDataManager.fetchCategories. A non-null
 * list is serialized with Gson, cached as JSON under "category_data_all" in the store from
 * getDefaultInstanceCompat, and only then passed to the listener; a null list or a request failure
 * both end in the listener's onFail.
 */
package com.melbeza.steel.im.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.melbeza.steel.im.model.CategoryData;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

import java.util.List;

final class CategoryFetchCallback extends SimpleResultCallback<List<CategoryData>> {
    final Context context;
    final ImDataManager.CategoryListener callback;

    CategoryFetchCallback(Context context, ImDataManager.CategoryListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<CategoryData> data) {
        if (data != null) {
            com.google.gson.Gson converter = new com.google.gson.Gson();
            String json = converter.toJson(data);
            if (!TextUtils.isEmpty(json)) {
                PreferenceStore preferenceStore = PreferenceStore.getDefaultInstanceCompat(context);
                preferenceStore.putString("category_data_all", json);
            } else {
                // If serialization yields an empty string, nothing is cached and neither listener
                // method is called.
                return;
            }

            if (callback != null) {
                callback.onCategoriesLoaded(data);
            }
            return;
        }
        if (callback != null) {
            callback.onFail();
        }
    }

    @Override
    public void onFail(String error, List<CategoryData> data) {
        if (callback != null) {
            callback.onFail();
        }
    }
}
