/*
 * Hides the fragment's search input as soon as the user starts dragging the list; the settling and
 * idle states are ignored.
 */
package com.melbeza.steel.finance;

import androidx.recyclerview.widget.RecyclerView;

class IdleLoadScrollListener extends RecyclerView.OnScrollListener {

    final BaseSearchFragment fragment;

    IdleLoadScrollListener(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.hideSearchInput();
        }
    }
}
