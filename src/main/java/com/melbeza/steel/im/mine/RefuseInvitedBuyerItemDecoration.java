/*
 * Draws dividers under the rows of the refused-buyer list on RefuseInvitedBuyerActivity, using the
 * activity's divider height, left margin and paint. getItemOffsets reserves dividerHeight below
 * every item, and onDraw fills exactly that gap from the child's left plus dividerMarginLeft to
 * its right edge.
 */
package com.melbeza.steel.im.mine;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class RefuseInvitedBuyerItemDecoration extends RecyclerView.ItemDecoration {
    final RefuseInvitedBuyerActivity activity;

    RefuseInvitedBuyerItemDecoration(RefuseInvitedBuyerActivity refuseInvitedBuyerActivity) {
        activity = refuseInvitedBuyerActivity;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        rect.bottom += this.activity.dividerHeight;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDraw(canvas, recyclerView, state);
        for (int i = 0; i < this.activity.recyclerView.getChildCount(); i++) {
            View childAt = this.activity.recyclerView.getChildAt(i);
            // onDraw paints beneath the items, so the rectangle shows only in the reserved gap.
            // For example, a child whose bottom is at 200 with a divider height of 2 is filled
            // from 200 to 202.
            canvas.drawRect((float) (childAt.getLeft() + this.activity.dividerMarginLeft), (float) childAt.getBottom(), (float) childAt.getRight(), (float) (childAt.getBottom() + this.activity.dividerHeight), this.activity.dividerPaint);
        }
    }
}
