package com.melbeza.steel.hrd.supplier;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

/**
 * Runs a search for a tapped suggestion or history entry. It records the keyword under the
 * supplier or product tab that is selected, puts the text in the search box with the cursor at its
 * end, and hands the text to onHistoryClick.
 */
class SearchSuggestItemClickListener implements View.OnClickListener {
	final SupplierSearchActivity activity;
	final CharSequence text;

	SearchSuggestItemClickListener(SupplierSearchActivity activity, CharSequence text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		String keyword = SupplierSearchActivity.toNonNullString(text);
		if (activity.isSupplierSelected()) {
			UmengTracker.trackSupplierSearchRecord(keyword);
		} else if (activity.isProductSelected()) {
			UmengTracker.trackSearchRecordClick(keyword);
		}
		activity.searchEditText.setText(text);
		activity.searchEditText.setSelection(text.length());
		activity.onHistoryClick(text);
	}
}
