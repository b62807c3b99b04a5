/*
 * Subclassing TypeToken captures the List<HotWorldsInfo> generic type so Gson can deserialize the
 * stored hot words JSON.
 */
package com.melbeza.steel.hrd.supplier;

import com.melbeza.steel.hrd.supplier.model.HotWorldsInfo;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class HotWordsTypeToken extends TypeToken<List<HotWorldsInfo>> {
	final HotWordsCallback hotWordsCallback;

	HotWordsTypeToken(HotWordsCallback hotWordsCallback) {
		this.hotWordsCallback = hotWordsCallback;
	}
}
