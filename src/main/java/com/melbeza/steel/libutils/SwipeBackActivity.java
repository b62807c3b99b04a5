/*
 * Activity base that checks every touch at dispatch time for a rightward swipe. When the finger
 * leaves fast enough, it cancels the touch for child views and calls goBack, which runs
 * onBackPressed. A gesture's state lives in velocityTracker, downEvent and swiping across
 * successive dispatch calls, and onCreate must set touchSlop and maxFlingVelocity before touches
 * arrive. It also builds an optional title bar through setTitleLayout and routes the back and save
 * clicks to onTitleButtonClicked.
 */
package com.melbeza.steel.libutils;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;

import com.melbeza.steel.libutils.view.BaseTitleLayout;
import com.melbeza.steel.libutils.view.Titlebar;

abstract class SwipeBackActivity extends BaseFragmentActivity implements
        View.OnClickListener {
    private static final int MIN_SWIPE_DISTANCE = 100;
    private static final int FLING_VELOCITY_THRESHOLD = 700;
    protected Titlebar titlebar;
    private int touchSlop;
    private int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private MotionEvent downEvent;
    boolean swiping = false;
    private boolean swipeEnabled = true;

    /**
     * Recycles the pooled tracker and the stored down event and clears swiping, so the next
     * gesture starts fresh.
     */
    private void resetTouchState() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        if (downEvent != null) {
            downEvent.recycle();
            downEvent = null;
        }
        swiping = false;
    }

    protected boolean canSwipe(MotionEvent event) {
        // Checked for each event, so a subclass can refuse swipes for some touches; when false,
        // the event passes through untouched and any stored tracking state stays as it is.
        return swipeEnabled;
    }

    public void goBack() {
        onBackPressed();
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
        // Re-enabling clears state left over from an earlier gesture.
        if (enabled)
            resetTouchState();
    }

    public boolean isSwipeEnabled() {
        return this.swipeEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Swipe tracking looks at the event before child views receive it.

        if (canSwipe(event)) {
            int action = event.getAction();
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);

            // Masking strips the pointer index, so secondary-pointer actions fall through
            // unhandled.
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    if (downEvent != null) {
                        downEvent.recycle();
                    }
                    // Copied because the framework reuses the dispatched MotionEvent; the copy is
                    // recycled at the next down or reset.
                    downEvent = MotionEvent.obtain(event);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (downEvent == null) {
                        // Swipe may have been enabled mid-gesture, so the first tracked move
                        // becomes the origin.
                        downEvent = MotionEvent.obtain(event);
                    }

                    float diffX = MotionEventCompat.getX(event, 0) - downEvent.getX();
                    float diffY = 2 * Math.abs(MotionEventCompat.getY(event, 0) - downEvent.getY());
                    //加大垂直方向滑动的门槛，避免大角度滑动的时候误判成横向滑动
                    if (diffX > touchSlop * 3 && diffX > diffY) {
                        swiping = true;
                        // Cancel the touch event.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    swiping = false;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (swiping) {
                        VelocityTracker currentVelocityTracker = velocityTracker;
                        // Units of 1000 give pixels per second, capped at the system maximum fling
                        // velocity; the tracker is non-null because it was obtained at the top of
                        // this call.
                        currentVelocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                        float velocityX = (int) currentVelocityTracker.getXVelocity();

                        swiping = false;
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                            velocityTracker = null;
                        }

                        // For example, 900 px/s rightward goes back and 500 px/s does not; a
                        // leftward fling is negative and never does.
                        if (velocityX > FLING_VELOCITY_THRESHOLD) {
                            event.setAction(MotionEvent.ACTION_CANCEL);
                            goBack();
                        }
                    }
                    break;
            }
        }

        return super.dispatchTouchEvent(event);
    }

    protected BaseTitleLayout contentLayout;

    protected final void setTitleButtonsEnabled(boolean enabled) {
        // Does nothing until setTitleLayout has created the layout.
        if (contentLayout != null) {
            contentLayout.saveLayout.setEnabled(enabled);
            contentLayout.saveText.setEnabled(enabled);
        }
    }

    protected void enableTitleButtons() {
        // Turns the save layout and its text back on.
        setTitleButtonsEnabled(true);
    }

    protected void onTitleButtonClicked(int which) {

    }

    protected void setTitleLayout(int type) {
        // Replaces the whole content view with the title layout, and this activity becomes the
        // click listener of its back and save areas.
        contentLayout = new BaseTitleLayout(this, type, false);
        setContentView(contentLayout);
        contentLayout.backLayout.setOnClickListener(this);
        contentLayout.saveLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (contentLayout == null)
            return;
        // Views are matched by identity: back passes 1, save passes 0, and any other view is
        // ignored.
        if (contentLayout.backLayout != null && v == contentLayout.backLayout) {
            onTitleButtonClicked(1);
        } else if (contentLayout.saveLayout != null && v == contentLayout.saveLayout) {
            onTitleButtonClicked(0);
        }
    }

    /** 把标题设为字符串资源 resId */
    protected void setTitleText(int resId) {
        showTitle(getString(resId));
    }

    protected void showTitle(String title) {
        // Uses type 1 with no side texts; does nothing before setTitleLayout.
        if (contentLayout != null)
            contentLayout.setTitleByType(1, null, title, null);
    }

    protected void configureTitle(int type, String left, String title, String right) {
        if (contentLayout != null)
            contentLayout.setTitleByType(type, left, title, right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewConfiguration configuration = ViewConfiguration
                .get(this.getApplicationContext());
        // The slop comes from this library's dimension resource, not from ViewConfiguration, which
        // here supplies only the fling cap.
        touchSlop = getResources().getDimensionPixelSize(R.dimen.touch_slop);
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public static final int LEFT_BUTTON = 0;
    public static final int RIGHT_BUTTON = 1;
}
