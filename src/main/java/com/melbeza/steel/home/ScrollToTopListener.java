package com.melbeza.steel.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * When scrolling stops, shows the "back to top" button once the list is
 * past position 4 and hides it otherwise.
 */
class ScrollToTopListener extends RecyclerView.OnScrollListener {
    /** The owning fragment whose {@code backToTopButton} we toggle. */
    final ClassifyFragment fragment;
    /** The layout manager whose visible position decides the button state. */
    final LinearLayoutManager layoutManager;

    /**
     * The layout manager must be the one set on the RecyclerView this listener is added to;
     * initViews passes the same instance.
     */
    ScrollToTopListener(ClassifyFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    /**
     * Acts only when scrolling settles to idle, so the button is not toggled on every frame of a
     * fling.
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The comparison is strict: a value of 4 hides the button and 5 shows it.
            if (layoutManager.findFirstVisibleItemPosition() > 4) {
                fragment.backToTopButton.setVisibility(View.VISIBLE);
            } else {
                fragment.backToTopButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
