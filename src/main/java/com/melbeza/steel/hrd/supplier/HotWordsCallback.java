/*
 * Loads the hot search words, keeping the last non-empty result in preferences under
 * "hot_words_search" so a failed request can still show the previous words. Both paths return
 * early once the activity is finishing or destroyed.
 */
package com.melbeza.steel.hrd.supplier;

import android.content.Context;
import android.text.TextUtils;

import com.melbeza.steel.hrd.supplier.model.HotWorldsInfo;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.Gson;

class HotWordsCallback extends SimpleResultCallback<List<HotWorldsInfo>> {
	final SupplierSearchActivity activity;

	HotWordsCallback(SupplierSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFail(String reason, List<HotWorldsInfo> cached) {
		if (activity.isFinishing() || activity.isDestroyed()) return;

		// Tries to read the last pulled results from store
		Context appContext = activity.getApplicationContext();
		PreferenceStore preferences = PreferenceStore.getDefaultInstanceCompat(appContext);
		// Passing "" as the default makes a missing entry and a cleared entry both stop here
		// without rendering.
		String last = preferences.getString("hot_words_search", "");
		if (TextUtils.isEmpty(last)) return;

		Gson gson = new Gson();
		// The TypeToken subclass lets Gson rebuild List<HotWorldsInfo>, not a list of generic
		// maps.
		Type type = new HotWordsTypeToken(this).getType();
		cached = gson.fromJson(last, type);
		activity.renderHotWords(cached);
	}

	@Override
	public void onSuccess(List<HotWorldsInfo> hotWords) {
		if (activity.isFinishing() || activity.isDestroyed()) return;
		if (hotWords != null && hotWords.size() > 0) {
			Gson gson = new Gson();
			String value = gson.toJson(hotWords);
			if (!TextUtils.isEmpty(value)) {
				Context appContext = activity.getApplicationContext();
				PreferenceStore.getDefaultInstanceCompat(appContext).putString("hot_words_search", value);
			}
		} else {
			// A null or empty result clears the stored copy, so a later failure shows nothing
			// instead of outdated words.
			PreferenceStore.getDefaultInstanceCompat(activity.getApplicationContext()).putString("hot_words_search", "");
		}
		activity.renderHotWords(hotWords);
	}
}
