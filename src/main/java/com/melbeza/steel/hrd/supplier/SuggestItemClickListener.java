/*
 * Handles a tap on a suggestion row: it reads the word at the tapped position in the activity's
 * suggestion list, records it under the selected search type, then searches it like a history
 * entry.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;
import android.widget.AdapterView;

import com.melbeza.steel.hrd.supplier.model.SupplierSearchSuggestInfo;
import com.melbeza.steel.im.tracking.UmengTracker;

class SuggestItemClickListener implements AdapterView.OnItemClickListener {

    final SupplierSearchActivity activity;
    SuggestItemClickListener(SupplierSearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the activity's list directly, so that list must match what the
        // adapter showed.
        SupplierSearchSuggestInfo info = activity.suggestions.get(position);
        String keyword = info.getSuggestWord();
        if (activity.isSupplierSelected()) {
            UmengTracker.trackSupplierSuggestClick(keyword);
        } else if (activity.isProductSelected()) {
            UmengTracker.trackProductSuggestClick(keyword);
        }
        activity.onHistoryClick(keyword);
    }
}
