/*
 * Draws a bitmap toggle switch: a background bitmap for on, off or not editable, with a block
 * bitmap drawn on top at blockLeft. The view takes the exact size of the off background bitmap.
 * The block follows the finger while dragged. On release it snaps to the nearer end after a drag
 * of more than 5 pixels, or the state flips on a tap. The listener hears only a state that differs
 * from the last one reported, and setState changes the state without calling it.
 */
package com.melbeza.steel.libutils.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melbeza.steel.libutils.R;

public class SlidingToggleButton extends View implements Editable2 {

    public enum ToggleState {
        Open, Close
    }

    public interface OnToggleChangeListener {

        void onToggleChanged(View buttonView, ToggleState newState);

    }

    /**
     * Adds no members; an implementation of either sub-interface can be passed to
     * setToggleChangeListener.
     */
    public interface ToggleChangeListener extends OnToggleChangeListener {
    }

    public interface OnToggleChangedListener extends OnToggleChangeListener {
    }

    private Bitmap offBackground;
    private Bitmap onBackground;
    private Bitmap grayBackground;//倘若不可以编辑的时候，进行显示
    private Bitmap block;
    /**
     * Starts at 0; only setBlockImgResource, setOffBackgroundResource and setOnBackgroundResource
     * recompute it to center the block vertically.
     */
    int blockTop; // 控制滑块垂直位置
    /**
     * Last state reported to the listener or set by setState; a release compares against it so the
     * listener fires only on a real change.
     */
    private ToggleState notifiedState = ToggleState.Open;
    private ToggleState state = ToggleState.Open;
    private boolean dragging = false;
    /**
     * ACTION_DOWN sets this false, so the down event skips invalidate and sets it true again;
     * every later event, including moves and the release, redraws.
     */
    private boolean redrawSuppressed = true;
    private boolean editable = true;

    /**
     * touchStartX holds the last x seen, so each move adds only the step since the previous event,
     * while dragDistance sums those signed steps to tell a drag from a tap.
     */
    float touchStartX = 0, dragDistance = 0;

    OnToggleChangeListener toggleChangeListener;

    public ToggleState getState() {
        return state;
    }

    public SlidingToggleButton(Context context) {
        super(context);
        loadBitmaps();
    }

    public SlidingToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmaps();
    }

    private void loadBitmaps() {
        offBackground = BitmapFactory.decodeResource(getResources(), R.drawable.slidding_white);
        onBackground = BitmapFactory.decodeResource(getResources(), R.drawable.slidding_blue);
        grayBackground = BitmapFactory.decodeResource(getResources(), R.drawable.slidding_gray);
        block = BitmapFactory.decodeResource(getResources(), R.drawable.slidding_bt);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (block != null && onBackground != null && offBackground != null) {
            // The background follows the block's position rather than state, showing on while the
            // block's center is right of the track's center, so it switches mid-drag. For example,
            // track 100 and block 40: blockLeft 31 gives 31+20=51 > 50, so on.
            if (blockLeft + block.getWidth() / 2 > offBackground.getWidth() / 2) {
                if (editable) {
                    canvas.drawBitmap(onBackground, 0, 0, null);
                } else {
                    canvas.drawBitmap(grayBackground, 0, 0, null);
                }
            } else {
                if (editable) {
                    canvas.drawBitmap(offBackground, 0, 0, null);
                } else {
                    canvas.drawBitmap(grayBackground, 0, 0, null);
                }
            }
            canvas.drawBitmap(block, blockLeft, blockTop, null);
        }
    }

    /**
     * Horizontal block offset in pixels; onTouchEvent clamps it to between 0 and the background
     * width minus the block width.
     */
    private int blockLeft;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each layout places the block 2 pixels in from the end that matches state, while touches
        // and setState use the exact ends.
        if (state == ToggleState.Close) {
            blockLeft = 2;
        } else if (block != null && onBackground != null && offBackground != null) {
            blockLeft = onBackground.getWidth() - block.getWidth() - 2;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored, so the parent cannot resize the switch.
        setMeasuredDimension(offBackground.getWidth(), offBackground.getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When not editable, the event is consumed but state never changes.
        if (!editable) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Moves the block to the exact end for the current state, removing the 2-pixel
                // inset set in onLayout.
                if (state == ToggleState.Open) {
                    blockLeft = onBackground.getWidth() - block.getWidth();
                } else {
                    blockLeft = 0;
                }
                redrawSuppressed = false;
                touchStartX = event.getX();
                dragDistance = 0;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                float moveStep = curX - touchStartX;
                dragDistance += moveStep;
                touchStartX = curX;
                blockLeft += moveStep;
                // More than 5 pixels of net movement marks a drag, which stays marked until
                // release; below that, the release counts as a tap.
                if (Math.abs(dragDistance) > 5) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                dragDistance = 0;
                if (dragging) {
                    // After a drag, the block snaps to the end its center is nearer to, using the
                    // same midpoint test as onDraw.
                    if (blockLeft + block.getWidth() / 2 > offBackground.getWidth() / 2) {
                        blockLeft = offBackground.getWidth() - block.getWidth();
                        state = ToggleState.Open;
                    } else {
                        blockLeft = 0;
                        state = ToggleState.Close;
                    }
                } else {
                    // On a tap, the state flips regardless of where the block sits.
                    if (state == ToggleState.Close) {
                        state = ToggleState.Open;
                        blockLeft = offBackground.getWidth() - block.getWidth();
                    } else {
                        state = ToggleState.Close;
                        blockLeft = 0;
                    }
                }
                dragging = false;
                // notifiedState is updated only when a listener is set; without one it keeps its
                // old value.
                if (notifiedState != state && toggleChangeListener != null) {
                    toggleChangeListener.onToggleChanged(this, state);
                    notifiedState = state;
                }
                break;
        }
        // Offsets under 2 snap to 0, and a block past the right end is pulled back. For example,
        // track 100 and block 40: blockLeft 75 becomes 60.
        if (blockLeft < 2) {
            blockLeft = 0;
        }
        if (blockLeft + block.getWidth() >= offBackground.getWidth()) {
            blockLeft = offBackground.getWidth() - block.getWidth();
        }
        if (redrawSuppressed) {
            invalidate();
        } else {
            redrawSuppressed = true;
        }
        return true;
    }

    public void setBlockImgResource(int resourceId) {
        block = BitmapFactory.decodeResource(getResources(), resourceId);
        // Centers the block vertically in the off background; heights of 40 and 30 give (40-30)/2
        // = 5.
        blockTop = (offBackground.getHeight() - block.getHeight()) / 2;
    }

    /**
     * Unlike setBlockImgResource, this leaves blockTop unchanged.
     */
    public void setBlockResource(int resourceId) {
        block = BitmapFactory.decodeResource(getResources(), resourceId);
    }

    @Override
    public void setInEditable(boolean editable) {
        this.editable = editable;
        invalidate();
    }

    public void setOffBackgroundResource(int resourceId) {
        offBackground = BitmapFactory.decodeResource(getResources(), resourceId);
        blockTop = (offBackground.getHeight() - block.getHeight()) / 2;
    }

    public void setOnBackgroundResource(int resourceId) {
        onBackground = BitmapFactory.decodeResource(getResources(), resourceId);
        blockTop = (offBackground.getHeight() - block.getHeight()) / 2;
    }

    /**
     * Changes state from code without calling the listener and records it as already reported, so
     * the next touch reports only a change away from it.
     */
    public void setState(ToggleState state) {
        this.state = state;
        notifiedState = state;
        if (state == ToggleState.Close) {
            blockLeft = 0;
        } else if (block != null && onBackground != null) {
            blockLeft = onBackground.getWidth() - block.getWidth();
        }
        invalidate();
    }

    public void setToggleChangeListener(OnToggleChangeListener listener) {
        toggleChangeListener = listener;
    }

}
