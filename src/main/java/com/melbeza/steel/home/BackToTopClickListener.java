package com.melbeza.steel.home;

import android.view.View;

/**
 * Scrolls to the first item and hides the button.
 */
class BackToTopClickListener implements View.OnClickListener {
    /** The owning fragment whose button this click belongs to. */
    final ClassifyFragment fragment;

    BackToTopClickListener(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // This jumps without a smooth scroll, and the button is hidden explicitly right after.
        fragment.recyclerView.scrollToPosition(0);
        fragment.backToTopButton.setVisibility(View.GONE);
    }
}
