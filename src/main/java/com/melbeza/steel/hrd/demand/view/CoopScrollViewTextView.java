/*
 * Text view that shares vertical drag gestures with a scrolling parent. On touch-down it records
 * the pointer and Y position and asks the parent not to intercept, so the text itself receives the
 * drag. On each move it compares the travel with the system touch slop, and once the text can no
 * longer scroll that way it lets the parent intercept again. Up or cancel clears the tracked
 * pointer and releases the parent.
 */
package com.melbeza.steel.hrd.demand.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

public class CoopScrollViewTextView extends AppCompatTextView {

  private int lastTouchY = 0;
  private int touchSlop = 0;
  /**
   * -1 means no pointer is being tracked; moves seen in that state go straight to the default
   * handling.
   */
  private int activePointerId = -1;

  private void initTouchSlop() {
    // 初始化轮滑控件参数获取
    ViewConfiguration conf = ViewConfiguration.get(getContext());
    touchSlop = conf.getScaledTouchSlop();
  }

  public CoopScrollViewTextView(Context context) {
    super(context);
    initTouchSlop();
  }

  public CoopScrollViewTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initTouchSlop();
  }

  public CoopScrollViewTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initTouchSlop();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int actionMasked = event.getAction();
    int activePointerId = this.activePointerId;
    switch (actionMasked) {
      case MotionEvent.ACTION_DOWN: {
        lastTouchY = (int) event.getY();
        activePointerId = event.getPointerId(0);
        this.activePointerId = activePointerId;
        if (getParent() != null) {
          // Claims the gesture for this view from the start, so a scrolling parent cannot take it
          // before the text has had a chance to scroll.
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
      }
      case MotionEvent.ACTION_MOVE:
        if (activePointerId == -1) {
          return super.onTouchEvent(event);
        }

        int pointerIndex = event.findPointerIndex(activePointerId);
        if (pointerIndex == -1) {
          return super.onTouchEvent(event);
        }

        int y = (int) event.getY(pointerIndex);
        int dy = y - lastTouchY;

        // A positive dy means the finger moved down, so canScrollVertically(-dy) asks whether the
        // text can still scroll up. With a slop of 8, dragging down 20 pixels while already at the
        // top hands the gesture back to the parent.
        if (Math.abs(dy) > touchSlop && !canScrollVertically(-dy) && getParent() != null) {
          getParent().requestDisallowInterceptTouchEvent(false);
        }

        return super.onTouchEvent(event);

      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // Forgetting the pointer here makes later moves of a new gesture wait for a fresh
        // ACTION_DOWN.
        this.activePointerId = -1;
        if (getParent() != null) {
          getParent().requestDisallowInterceptTouchEvent(false);
        }
    }
    return super.onTouchEvent(event);
  }
}
