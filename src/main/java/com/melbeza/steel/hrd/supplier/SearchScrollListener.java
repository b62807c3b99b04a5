/*
 * Hides the search box's soft keyboard as soon as the user starts dragging or flinging the list
 * this listener is attached to.
 */
package com.melbeza.steel.hrd.supplier;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

import com.melbeza.steel.im.tracking.SoftInputUtils;

class SearchScrollListener implements AbsListView.OnScrollListener {

    final SupplierSearchActivity activity;
    SearchScrollListener(SupplierSearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The idle state is ignored, so settling after a scroll does not touch the keyboard.
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
            InputMethodManager imm=(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            SoftInputUtils.hideKeyboard(activity.searchEditText,imm);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
