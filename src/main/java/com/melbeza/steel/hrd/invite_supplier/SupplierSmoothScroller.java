/*
 * Speeds up scrolling in a list: each scroll leg is capped at 100 ms, and once the target view is
 * laid out the final movement is redirected to the offset that ListSnapHelper computes for it.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

class SupplierSmoothScroller extends LinearSmoothScroller {
    final ListSnapHelper scrollHelper;

    SupplierSmoothScroller(ListSnapHelper scrollHelper, Context context) {
        super(context);
        this.scrollHelper = scrollHelper;
    }

    @Override
    protected int calculateTimeForScrolling(int dx) {
        // Example: a leg the base class would time at 400 ms runs in 100 ms; shorter legs keep
        // their own time.
        return Math.min(100, super.calculateTimeForScrolling(dx));
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        ListSnapHelper scrollHelper = this.scrollHelper;
        final int[] snapDistances = scrollHelper.calculateDistanceToFinalSnap(scrollHelper.recyclerView.getLayoutManager(), targetView);
        final int dx = snapDistances[0];
        final int dy = snapDistances[1];
        // Timed on the longer axis; when the snap distance is zero on both axes the time is zero
        // and the action is left unchanged.
        final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
        if (time > 0) {
            action.update(dx, dy, time, mDecelerateInterpolator);
        }
    }
}
