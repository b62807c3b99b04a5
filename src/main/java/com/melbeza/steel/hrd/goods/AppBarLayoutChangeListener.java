/*
 * Once the fragment's app bar has been laid out, stops the user from dragging the bar through its
 * AppBarLayout.Behavior and then unregisters itself so this happens once. The behavior is read
 * from the bar's CoordinatorLayout layout params, and both casts assume those types.
 */
package com.melbeza.steel.hrd.goods;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

// Disables dragging of the AppBarLayout
class AppBarLayoutChangeListener implements View.OnLayoutChangeListener {
    final SearchGoodsListFragment fragment;

    AppBarLayoutChangeListener(SearchGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v,
                               int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) fragment.appBarLayout.getLayoutParams();
        final AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        // The behavior is null when none is attached; then no drag callback is set, but the
        // listener still removes itself below.
        if (behavior != null) {
            NonDraggableBehaviorCallback nonDraggableBehaviorCallback = new NonDraggableBehaviorCallback(AppBarLayoutChangeListener.this);
            behavior.setDragCallback(nonDraggableBehaviorCallback);
        }
        // This callback only take effect once.
        fragment.appBarLayout.removeOnLayoutChangeListener(AppBarLayoutChangeListener.this);
    }
}
