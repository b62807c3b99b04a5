/*
 * Button that turns a touch into a recording gesture for a TouchCallback. A press starts
 * recording, moves are reported while recording, and lift or cancel ends it. A press within 500 ms
 * of the previous one, or with no callback set, is refused, so the rest of that gesture does not
 * reach this view. An optional CustomDraw paints before the normal button content.
 */
package com.melbeza.steel.im.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * 录音按钮
 *
 */

public class RecordButton extends Button {
    public interface TouchCallback {
        void onTouchDown();
        void onTouchUp(boolean touchIn);
        void onTouchMove(float x, float y);
    }

    public interface CustomDraw {
        void draw(Canvas canvas, RecordButton button);
    }


    private boolean recording = false;

    private TouchCallback callback;

    private long lastTouchTime;

    private CustomDraw customDraw;

    public RecordButton(Context context) {
        super(context, null);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.setLongClickable(true);
    }

    public boolean isRecording() {
        return recording;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (customDraw != null) {
            customDraw.draw(canvas, this);
        }
        // Custom drawing runs first, so the button's own text is drawn over it.
        super.onDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (recording) {
                    if (callback != null) {
                        // touchIn is always true here, because the call sits inside the recording
                        // check.
                        callback.onTouchUp(recording);
                    }
                    recording = false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // lastTouchTime updates on every press, refused ones too, so fast repeated tapping
                // stays refused. For example, presses at t, t+300 and t+700 give deltas of 300 and
                // 400, and both later presses are refused.
                long now = System.currentTimeMillis();
                long delta = now - lastTouchTime;
                lastTouchTime = now;
                // 两次按下间隔过短或没有回调时不处理
                if(delta > 500) {
                    if (callback != null) {
                        recording = true;
                        callback.onTouchDown();
                        break;
                    }
                }
                // Returning false from ACTION_DOWN means the later events of this gesture are not
                // delivered here.
                return false;
            case MotionEvent.ACTION_MOVE:
                if(recording) {
                    if (callback != null) {
                        callback.onTouchMove(event.getX(), event.getY());
                    }
                }
            default:
                break;
        }
        return true;
    }

    public void setCallback(TouchCallback callback) {
        this.callback = callback;
    }

    public void setCustomDraw(CustomDraw draw) {
        this.customDraw = draw;
    }
}
