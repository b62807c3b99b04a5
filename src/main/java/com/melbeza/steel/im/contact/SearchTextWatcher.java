/*
 * Keeps the search hint in step with the search box: non-empty text shows the hint as the
 * activity's prefix followed by the text, and empty text hides it.
 */
package com.melbeza.steel.im.contact;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SearchFriendActivity activity;

    SearchTextWatcher(SearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && s.length() > 0) {
            activity.searchHint.setVisibility(View.VISIBLE);
            activity.searchHint.setText(activity.searchHintPrefix + s.toString());
        } else {
            activity.searchHint.setVisibility(View.GONE);
        }
        // Every edit hides the no-result hint, which referred to the earlier query.
        activity.noResultHint.setVisibility(View.GONE);
    }
}
