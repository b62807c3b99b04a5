/*
 * A LinearLayout that takes over a gesture from its children once the finger has moved sideways
 * more than three times the touch_slop dimension and farther sideways than vertically. Down events
 * and other moves are left to the children.
 */
package com.melbeza.steel.libutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.melbeza.steel.libutils.R;

public class InterceptLinearLayout extends LinearLayout {

    public InterceptLinearLayout(Context context) {
        this(context, null);
    }

    public InterceptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int downX;

    private int downY;

    /**
     * Read once when the view is created.
     */
    private int touchSlop = (int) getResources().getDimension(R.dimen.touch_slop);

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;

        // Raw screen coordinates, so the distances do not depend on scrolling or child offsets.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int dx = Math.abs(x - downX);
                int dy = Math.abs(y - downY);

                // Example: touch_slop 8 needs dx > 24 and dx > dy. dx 30 with dy 10 intercepts,
                // while dx 30 with dy 40 does not. Returning true sends later events to this view
                // and cancels them for the child.
                if (dx > touchSlop * 3 && dx > dy) {
                    result = true;
                }
                break;

            case MotionEvent.ACTION_DOWN:
                // Records where the gesture starts; result stays false, so children still receive
                // the gesture.
                downX = x;
                downY = y;
                break;
            default:
                break;
        }
        return result;
    }
}
