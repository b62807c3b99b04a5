/*
 * Click handler that searches for the current search-box text when the clicked view is the search
 * hint; clicks on any other view do nothing.
 */
package com.melbeza.steel.im.contact;

import android.view.View;

import com.melbeza.steel.R;

class SearchHintClickListener implements View.OnClickListener {
    final SearchFriendActivity activity;

    SearchHintClickListener(SearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_hint) {
            activity.searchMember(activity.searchBox.getEditText().getText().toString());
        }
    }
}
