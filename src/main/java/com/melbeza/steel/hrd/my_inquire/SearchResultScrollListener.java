/*
 * Hides the soft keyboard as soon as the user starts dragging the recommended-search results. It
 * uses the activity's input method manager on the search field.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.im.tracking.SoftInputUtils;

class SearchResultScrollListener extends RecyclerView.OnScrollListener {
    final RecommendInquireSearchActivity activity;
    final EditText searchInput;

    SearchResultScrollListener(RecommendInquireSearchActivity activity, EditText searchInput) {
        this.activity = activity;
        this.searchInput = searchInput;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the start of a drag hides it; settling and idle states leave the keyboard alone.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            SoftInputUtils.hideKeyboard(searchInput, imm);
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
