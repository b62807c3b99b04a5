/*
 * Makes a row whose first child can be dragged left with ViewDragHelper to reveal trailing
 * content, then snaps fully open or closed on release. On a touch down, dispatchTouchEvent closes
 * any other row that is open or touched. onInterceptTouchEvent takes mostly-sideways moves from
 * children, and onTouchEvent feeds the drag helper only while sliding is enabled.
 */
package com.melbeza.steel.libutils.view;

import android.content.Context;
import android.graphics.Point;
import androidx.customview.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melbeza.steel.libutils.utils.LogUtils;

/**
 * 横向滑动的SliddingView
 * 
 */

public class SliddingView extends LinearLayout {

	public ViewDragHelper dragHelper;

	public SliddingView(Context context) {
		super(context);
		initDragHelper();
	}

	public SliddingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDragHelper();
	}

	public SliddingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDragHelper();
	}

	/**
	 * The last left position accepted by the clamp, which onViewReleased reads to choose where to
	 * settle.
	 */
	int scrollOffset;
	boolean snapOpen;
	boolean snapClosed;

	/**
	 * settling is true while the row rests open, and it keeps idle false then. touching lasts from
	 * down until up or cancel. Other rows read idle and touching to decide whether to close this
	 * one.
	 */
	boolean settling;
	boolean idle;
	boolean touching;

	float downX;
	float downY;

	private void initDragHelper() {
		dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
			@Override
			public boolean tryCaptureView(View child,int pointerId) {
				// Any child may be captured, but the callbacks cast it to ViewGroup and read its
				// first child, so each child needs that shape.
				return true;
			}

			@Override
			public int clampViewPositionVertical(View child, int top, int dy) {
				return 0;
			}

			@Override
			public int clampViewPositionHorizontal(View child, int left, int dx) {
				// Clamps left to [lineWidth - canScrollWidth, 0]. With a captured width of 400 and
				// an inner width of 300, the range is -100 to 0. snapOpen turns true below -33,
				// because -100/3 truncates to -33.
				int canScrollWidth = child.getMeasuredWidth();
				ViewGroup vg = (ViewGroup) child;
				View childAt = vg.getChildAt(0);
				int lineWidth = childAt.getMeasuredWidth();

				if (left < lineWidth - canScrollWidth) {
					left = lineWidth - canScrollWidth;
				}

				if (left > 0) {
					left = 0;
				}

				if (left < (lineWidth - canScrollWidth) / 3) {
					snapOpen = true;
					snapClosed = false;
				} else {
					snapOpen = false;
					snapClosed = true;
				}

				scrollOffset = left;
				return left;
			}

			@Override
			public int getViewHorizontalDragRange(View child) {
				int canScrollWidth = child.getMeasuredWidth();
				ViewGroup vg = (ViewGroup) child;
				View childAt = vg.getChildAt(0);
				return canScrollWidth - childAt.getMeasuredWidth();
			}

			@Override
			public int getViewVerticalDragRange(View child) {
				return 0;
			}

			@Override
			public void onViewReleased(View releasedChild, float xvel, float yvel) {
				super.onViewReleased(releasedChild, xvel, yvel);

				// With those widths, half the range is -50. A snapOpen release at -60 settles at
				// -100 and marks the row as settling open, while a release at -40 settles at 0.
				int canScrollWidth = releasedChild.getMeasuredWidth();
				ViewGroup vg = (ViewGroup) releasedChild;
				View childAt = vg.getChildAt(0);
				int lineWidth = childAt.getMeasuredWidth();

				if (snapOpen) {
					if (scrollOffset < (lineWidth - canScrollWidth) / 2) {
						settling = true;
						dragHelper.settleCapturedViewAt(lineWidth - canScrollWidth,
								restPosition.y);
					} else {
						dragHelper.settleCapturedViewAt(0, restPosition.y);
						settling = false;
						snapOpen = false;
					}
				} else {
					if (scrollOffset < (lineWidth - canScrollWidth) / 2) {
						dragHelper.settleCapturedViewAt(restPosition.x, restPosition.y);
					} else {
						dragHelper.settleCapturedViewAt(0, restPosition.y);
					}
					settling = false;
					snapOpen = false;
				}
				invalidate();
			}
		});
	}

	@Override
	public void computeScroll() {
		// Keeps redrawing while the helper animates, and once it stops the row counts as idle
		// unless it came to rest open.
		if (dragHelper.continueSettling(true)) {
			invalidate();
			idle = false;
		} else {
			if (!settling) {
				idle = true;
			} else {
				idle = false;
			}
		}
	}

	Point restPosition = new Point();

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Records where the first child sits after layout, and close and release settle back to
		// this point.
		super.onLayout(changed, l, t, r, b);
		View child = getChildAt(0);
		restPosition.x = child.getLeft();
		restPosition.y = child.getTop();
	}

	boolean canSlide;

	public void setCanSlid(boolean slid){
		canSlide = slid;
	}

	float interceptDownX;
	float interceptDownY;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean b = dragHelper.shouldInterceptTouchEvent(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			interceptDownX = ev.getX();
			interceptDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:

			float currentMoveX = ev.getX();
			float currentMoveY = ev.getY();

			LogUtils.debug("slide_debug", "x: "+(Math.abs(currentMoveX - interceptDownX))+"    "+Math.abs(currentMoveY - interceptDownY));

			// A move of more than 5 px sideways and less than 20 px vertically is intercepted at
			// once as a swipe.
			if ((Math.abs(currentMoveX - interceptDownX) > 5)
					&& (Math.abs(currentMoveY - interceptDownY) < 20)) {
				LogUtils.debug("slide_debug", "--------");
				return true;
			}

			break;
		default:
			break;
		}

		if (!canSlide){
			b = false;
		}

		return b;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		ViewGroup rootLayout;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float x = ev.getX();
			float y = ev.getY();

			// A move of more than 30 px sideways and less than 30 px vertically asks ancestors,
			// such as a scrolling list, not to take the gesture.
			if ((Math.abs(x - downX) > 30) && (Math.abs(y - downY) < 30)) {
				this.requestDisallowInterceptTouchEvent(true);
			}

			break;

		case MotionEvent.ACTION_DOWN:
			touching = true;
			downX = ev.getX();
			downY = ev.getY();

			// Casts each child of the grandparent to a ViewGroup whose first child is a
			// SliddingView.
			rootLayout = (ViewGroup) ( (ViewGroup) getParent()).getParent();

			// Close any other row that is still open or being touched
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				for (int i = 0; i < rootLayout.getChildCount(); i++) {
					ViewGroup child = (ViewGroup) rootLayout.getChildAt(i);
					SliddingView childAt = (SliddingView) child.getChildAt(0);
					if (!childAt.idle || childAt.touching) {
						if (childAt != this) {
							childAt.close();
							requestDisallowInterceptTouchEvent(true);
							// The down is consumed, so this touch only closes the other row and
							// starts no drag here.
							return true;
						}
					}
				}
			}

			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When sliding is off the event is refused for parents to handle, and otherwise it goes to
		// the drag helper and is consumed.
		if (!canSlide){
			return false;
		}
		int count = event.getPointerCount();
		dragHelper.processTouchEvent(event);
		return true;
	}

	public void close() {
		// Skipped while a finger is on the row, and clearing settling lets computeScroll mark the
		// row idle once the slide ends.
		if (!touching) {
			dragHelper.smoothSlideViewTo(this.getChildAt(0), restPosition.x, restPosition.y);
			invalidate();
			settling = false;
			snapOpen = false;
		}
	}

}
