/*
 * Snaps a RecyclerView for either orientation. findSnapView picks the child whose start is closest
 * to the padded edge, and calculateDistanceToFinalSnap returns the offset still needed to align
 * it. findTargetSnapPosition chooses the adapter position a fling should settle on: either one
 * step forward or the current item. The two OrientationHelper caches share one layoutManager
 * field, and attachToRecyclerView must run before a snap scroller is requested.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snap helper that snaps the item closest to the start edge of the list.
 */
public class ListSnapHelper extends SnapHelper {
    private static final int SNAP_THRESHOLD = 100;
    @Nullable
    private OrientationHelper horizontalHelper;
    @Nullable
    private OrientationHelper verticalHelper;
    /**
     * Records the manager the last helper was built for. Both getters compare against and update
     * this single field.
     */
    private RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;

    public ListSnapHelper() {
    }

    @NonNull
    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        // Builds a new helper when none exists yet or when the manager differs from the one last
        // recorded.
        if (horizontalHelper == null || this.layoutManager != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            this.layoutManager = layoutManager;
        }
        return horizontalHelper;
    }

    @NonNull
    private OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || this.layoutManager != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            this.layoutManager = layoutManager;
        }
        return verticalHelper;
    }

    @Override
    protected LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        // Returns null when the layout manager does not implement RecyclerView.SmoothScroller.ScrollVectorProvider. Otherwise
        // the scroller is built from the stored recyclerView, which must already be set through
        // attachToRecyclerView(RecyclerView).
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider))
            return null;
        return new SupplierSmoothScroller(this,recyclerView.getContext());
    }

    @Override
    @Nullable
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Vertical is checked first, so a manager that scrolls both ways snaps along the vertical
        // axis.
        if (layoutManager.canScrollVertically()) {
            return findStartView(layoutManager, this.getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findStartView(layoutManager, this.getHorizontalHelper(layoutManager));
        } else {
            // Returning null tells the snapping logic that no view can be snapped.
            return null;
        }
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // Stored before calling super, so the scroller creation can read the context during
        // attachment.
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * Picks the child with the smallest helper.getDecoratedStart value. Ties keep the earlier child, and it
     * returns null with no children.
     */
    @Nullable
    private View findNearestChild(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0)
            return null;
        View snapedView = null;
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            int distanceToStart = helper.getDecoratedStart(child);
            if (distanceToStart < minDistance) {
                minDistance = distanceToStart;
                snapedView = child;
            }
        }
        return snapedView;
    }

    @Override
    @Nullable
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Index 0 holds the x distance and index 1 the y distance. An axis the manager cannot
        // scroll stays at 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = this.getDistanceToStart(layoutManager, targetView, this.getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = this.getDistanceToStart(layoutManager, targetView, this.getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // -1 is returned whenever no target can be chosen: no items, no candidate child, or a
        // child without an adapter position.
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return -1;
        } else {
            View snapCandidate = null;
            //what view should do snap scroll
            if (layoutManager.canScrollVertically()) {
                // Uses the smallest raw start, which may be negative. A child scrolled partly off
                // at -30 wins over one at 200, whereas findStartView would measure absolute
                // distance to the edge.
                snapCandidate = findNearestChild(layoutManager, getVerticalHelper(layoutManager));
            } else if (layoutManager.canScrollHorizontally()) {
                snapCandidate = findNearestChild(layoutManager, getHorizontalHelper(layoutManager));
            }


            if (snapCandidate == null) {
                return -1;
            } else {
                //find the index of snapCandidates
                int currentIndex = layoutManager.getPosition(snapCandidate);
                if (currentIndex == -1) {
                    return -1;
                } else {
                    // Only the velocity on the scrollable axis counts. For example, horizontal
                    // with velocityX 1200 is forward, and velocityX -800 is not.
                    boolean forwardDirection = layoutManager.canScrollHorizontally() ? velocityX > 0 : velocityY > 0;
                    boolean reverseLayout = false;
                    if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
                        // Asks for the direction toward the last item. A negative component means
                        // the last item lies toward the start, so the layout is reversed.
                        PointF convertVector = ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(itemCount - 1);
                        if (convertVector != null) {
                            reverseLayout = convertVector.x < 0.0F || convertVector.y < 0.0F;
                        }
                    }
                    // Example with currentIndex 5: a forward fling gives 6 in a normal layout and
                    // 4 in a reversed one. A backward or zero fling stays at 5 in both.
                    int nextIndex = reverseLayout ? (forwardDirection ? currentIndex - 1 : currentIndex)
                            : (forwardDirection ? currentIndex + 1 : currentIndex);
                    return nextIndex;
                }
            }
        }
    }

    private int getDistanceToStart(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView, OrientationHelper helper) {
        // Padding is subtracted only when the manager clips to padding. For example, 40 from
        // helper.getDecoratedStart with 16 from helper.getStartAfterPadding gives 24; without clipping it stays 40.
        return helper.getDecoratedStart(targetView) - (layoutManager.getClipToPadding() ? helper.getStartAfterPadding() : 0);
    }

    @Nullable
    private View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0)
            return null;
        // This is the reference edge, taken from helper.getStartAfterPadding only when clipping to padding; otherwise
        // it is 0.
        int firstPosition = layoutManager.getClipToPadding() ? helper.getStartAfterPadding() : 0;
        View closestView = null;
        int startMin = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            int toLeft = helper.getDecoratedStart(child);
            // Example: with the edge at 16, a child starting at 10 scores 6 and one starting at 40
            // scores 24, so the first child is chosen.
            int absDelta = Math.abs(toLeft - firstPosition);
            if (absDelta < startMin) {
                startMin = absDelta;
                closestView = child;
            }
        }
        return closestView;
    }
}
