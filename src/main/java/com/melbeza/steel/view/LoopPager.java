/*
 * ViewPager that turns pages on its own on a timer and lets a nested scrolling parent take over
 * only for clearly vertical drags. startLoop sets the running flag and posts loopTask on the
 * handler after delayMillis. While the loop runs, a touch down or a detach from the window pauses
 * it, and a finger lift, a cancel or a reattach resumes it. The paused flag pairs these calls, so
 * resumeLoop only acts after a pauseLoop that took effect. Adapters must extend LoopAdapter, whose
 * huge page count and middle start item let paging go on far in both directions.
 */
package com.melbeza.steel.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class LoopPager extends ViewPager {
	private static final int INVALID_POINTER = -1;
	private static final int DEFAULT_DELAY = 500;
	private int mTouchSlop;
	private float mLastMotionX;
	private float mLastMotionY;
	private int mActivePointerId = INVALID_POINTER;
	private ViewGroup nestedParent;
	private boolean canScrollByTouch = true;

	/**
	 * Loop interval in millis. Default is 3000.
	 */
	int delayMillis = 3000;

	public static abstract class LoopAdapter extends PagerAdapter {
		@Override
		public final int getCount() {
			// Zero or one real page is reported as it is, so a single page never loops.
			int count = getRealCount();
			// 多于一页时返回一个很大的数以便无限循环
			return count >= 2 ? 1000000 : count;
		}

		public abstract int getRealCount();
	}

	public LoopPager(Context context) {
		this(context, null);
	}

	public LoopPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViewPager();
	}

	public boolean isLooping() {
		return running;
	}

	private boolean paused;
	private boolean running;

	private void pauseLoop() {
		// Only a running loop that is not yet paused gets paused, so repeated calls cancel the
		// task once.
		if (running && !paused) {
			paused = true;
			cancelLoop();
		}
	}

	private void postNext() {
		handler.postDelayed(loopTask, delayMillis);
	}

	private void cancelLoop() {
		handler.removeCallbacks(loopTask);
	}

	private void resumeLoop() {
		// Acts only after a matching pause, so a loop that was never started, or was stopped by
		// stopLoop, stays idle.
		if (running && paused) {
			paused = false;
			postNext();
		}
	}

	private void initViewPager() {
		final ViewConfiguration configuration = ViewConfiguration
				.get(getContext());
		mTouchSlop = configuration.getScaledPagingTouchSlop();
	}

	public void startLoop() {
		if (running) {
			return;
		}
		running = true;
		LoopAdapter pa = (LoopAdapter) getAdapter();
		// With no adapter, or one real page, the flag is still set but nothing is posted.
		// setAdapter later restarts the loop because it sees the flag.
		if (pa != null && pa.getRealCount() > 1) {
			postNext();
		}
	}

	public void stopLoop() {
		if (running) {
			cancelLoop();
			// Both flags are reset, so resumeLoop does nothing until startLoop runs again.
			running = false;
			paused = false;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// With touch scrolling disabled, the event is reported as unhandled and never reaches the
		// pager or its children.
		if (!canScrollByTouch) {
			return false;
		}
		if (nestedParent != null) {
			// Each event first claims the gesture from the nested parent. A move that proves to be
			// vertical hands it back below.
			nestedParent.requestDisallowInterceptTouchEvent(true);
		}
		final int action = ev.getActionMasked();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			final float x = ev.getX();
			final float y = ev.getY();
			mLastMotionX = x;
			mLastMotionY = y;
			mActivePointerId = ev.getPointerId(0);
			pauseLoop();
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			final int activePointerIndex = ev.findPointerIndex(mActivePointerId);
			if (activePointerIndex == -1) {
				break;
			}
			final float x = ev.getX(activePointerIndex);
			final float dx = Math.abs(x - mLastMotionX);
			final float y = ev.getY(activePointerIndex);
			final float dy = Math.abs(y - mLastMotionY);
			// A drag counts as vertical once it passes the paging touch slop and its vertical
			// distance is more than twice the horizontal one. For example, dy 40 and dx 15 with a
			// slop of 24 gives 20 > 15, and only then may the parent intercept again.
			if (dy > mTouchSlop && dy * 0.5 > dx) {
				if (nestedParent != null) {
					nestedParent.requestDisallowInterceptTouchEvent(false);
				}
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			// CANCEL is handled like UP, so the timer also restarts when a parent takes the
			// gesture.
			resumeLoop();
			break;
		}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		resumeLoop();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		pauseLoop();
	}

	final Handler handler = new Handler();
	private final Runnable loopTask = new AutoScrollRunnable(this);

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With no page views attached, the pager neither intercepts nor consumes touches.
		if (0 == getChildCount()) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (0 == getChildCount()) {
			return false;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		// Blocked so that every adapter is a LoopAdapter, which startLoop relies on when it casts
		// getAdapter().
		throw new UnsupportedOperationException(
				"setAdapter(PagerAdapter adapter) is not supported, please use setAdapter(LoopAdapter loopAdapter)");
	}

	public void setAdapter(LoopAdapter pa) {
		// The loop is stopped around the swap so no pending step runs against the new adapter. It
		// is restarted only if it was running before and the new adapter has more than one real
		// page.
		boolean run = running;
		if (run) {
			stopLoop();
		}
		super.setAdapter(pa);
		if (pa != null) {
			int size = pa.getRealCount();
			if (size > 1) {
				// 可以每个页面循环10000次
				setCurrentItem(10000 * size);
				if (run) {
					startLoop();
				}
			}
		}
	}

	public void setCanScrollByTouch(boolean canScrollByTouch) {
		this.canScrollByTouch = canScrollByTouch;
	}

	public void setDelayMillis(int delayMillis) {
		this.delayMillis = delayMillis;
	}

	public void setNestedpParent(ViewGroup parent) {
		this.nestedParent = parent;
	}
}
