/*
 * Forwards any click to SlidingSmallView's clickListener as onImageClick with the clicked view,
 * and does nothing when no listener is set.
 */
package com.melbeza.steel.view;

import android.view.View;

/**
 * ClickListener
 */
class SlidingSmallClickListener implements View.OnClickListener {

    final SlidingSmallView slidingView;

    SlidingSmallClickListener(SlidingSmallView parent) {
        this.slidingView = parent;
    }

    @Override
    public void onClick(View v) {
        if (slidingView.clickListener != null) {
            slidingView.clickListener.onImageClick(v);
        }
    }
}
