/*
 * On success, replaces the activity's suggestion list with the returned items and refreshes the
 * adapter, unless resetTouchState() returns true. Null items leave the list empty, and failures
 * leave the current suggestions as they are.
 */
package com.melbeza.steel.hrd.supplier;

import com.melbeza.steel.hrd.supplier.model.SupplierSearchSuggestInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import java.util.ArrayList;

/** Same handling as SupplierSearchSuggestCallback. */
class SupplierSearchSuggestRetryCallback extends ResultCallback<BaseModelIM<ArrayList<SupplierSearchSuggestInfo>>, ArrayList<SupplierSearchSuggestInfo>> {
	final SupplierSearchActivity activity;

	SupplierSearchSuggestRetryCallback(SupplierSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFail(String reason, ArrayList<SupplierSearchSuggestInfo> cached) {
		// ignored
	}

	@Override
	public void onSuccess(ArrayList<SupplierSearchSuggestInfo> items) {
		if (activity.resetTouchState()) return;

		// The list is cleared and refilled in place, keeping the object the adapter already
		// displays.
		activity.suggestions.clear();
		if (items != null) activity.suggestions.addAll(items);
		activity.suggestAdapter.notifyDataSetChanged();
	}
}
