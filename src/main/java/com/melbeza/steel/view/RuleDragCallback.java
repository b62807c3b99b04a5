/*
 * Defines how RuleView's children may be dragged. Every child except a TextView can be captured,
 * and it moves vertically between 0 and screenHeight minus its own height. After every position
 * change, RuleView is asked to update its distance text.
 */
package com.melbeza.steel.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * DragCallback
 */
class RuleDragCallback extends ViewDragHelper.Callback {

    final RuleView ruleView;

    RuleDragCallback(RuleView parent) {
        this.ruleView = parent;
    }

    @Override
    public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        this.ruleView.updateDistanceText();
    }

    @Override
    public boolean tryCaptureView(@NonNull View child, int pointerId) {
        // TextView children are never captured, so they stay put while other children are dragged.
        return !(child instanceof TextView);
    }

    @Override
    public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
        if (top <= 0) {
            return 0;
        }
        // For example, with a screenHeight of 1920 and a child 100 px tall, top is held between 0
        // and 1820.
        if (top >= this.ruleView.screenHeight - child.getHeight()) {
            return this.ruleView.screenHeight - child.getHeight();
        }
        return top;
    }

    @Override
    public int getViewHorizontalDragRange(@NonNull View child) {
        // The helper only checks horizontal slop when this is above 0; horizontal positions are
        // left to the base class default, since clampViewPositionHorizontal is not overridden.
        return -1;
    }

    @Override
    public int getViewVerticalDragRange(@NonNull View child) {
        // Any positive value lets vertical movement past the touch slop start a drag on children
        // that consume touches.
        return 10;
    }
}
