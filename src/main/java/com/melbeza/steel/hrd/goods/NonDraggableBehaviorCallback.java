/*
 * canDrag always returns false, so the AppBarLayout behavior refuses drags that start on the bar
 * itself. Nested scrolling of the linked content still moves the bar.
 */
package com.melbeza.steel.hrd.goods;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

class NonDraggableBehaviorCallback extends AppBarLayout.Behavior.DragCallback {
    final AppBarLayoutChangeListener outer;

    NonDraggableBehaviorCallback(AppBarLayoutChangeListener outer) {
        this.outer = outer;
    }

    // Dragging the AppBarLayout is not allowed
    @Override
    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
        return false;
    }
}
