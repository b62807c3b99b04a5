/*
 * Leaves a gap of dividerHeight below every list item and paints a divider into it with
 * dividerPaint. The divider is inset by dividerLeftMargin from the item's left edge and runs to
 * its right edge. All sizes and the paint come from the activity.
 */
package com.melbeza.steel.im.mine;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class RefuseInvitedMaterialDecoration extends RecyclerView.ItemDecoration {

    final RefuseInvitedMaterialActivity activity;

    RefuseInvitedMaterialDecoration(RefuseInvitedMaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom += activity.dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Draws one divider for each child currently attached to the activity's recycler view,
        // just below that child's bottom edge.
        for (int index = 0; index < activity.recyclerView.getChildCount(); index++){
            View view = activity.recyclerView.getChildAt(index);
            c.drawRect(view.getLeft() + activity.dividerLeftMargin,
                    view.getBottom(), view.getRight(),
                    view.getBottom() + activity.dividerHeight,
                    activity.dividerPaint);
        }
    }

}
