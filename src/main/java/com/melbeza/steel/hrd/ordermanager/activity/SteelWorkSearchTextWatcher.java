/*
 * Re-filters the steel-works list on every text change in the search box and shows the delete icon
 * only while the box holds text.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SteelWorkSearchTextWatcher implements TextWatcher {

    final SelectSteelworksActivity activity;

    SteelWorkSearchTextWatcher(SelectSteelworksActivity context) {
        this.activity = context;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence str, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence search, int i, int i2, int i3) {
        if (TextUtils.isEmpty(search)) {
            this.activity.deleteIcon.setVisibility(View.GONE);
        } else {
            this.activity.deleteIcon.setVisibility(View.VISIBLE);
        }
        // Filtering also runs for empty text, so clearing the box passes an empty query as well.
        this.activity.filterSteelWorks(search.toString());
    }
}
