/*
 * Draws a vertical strip of index letters and maps a finger's y position to one of them, telling
 * an OnLetterSelectListener when the touched letter changes and when the finger lifts. onMeasure
 * fixes the height from the letter count, onDraw spaces the letters evenly and records each one's
 * y position, and dispatchTouchEvent uses the same letter area to choose an index. A popup path
 * places a floating letter label using the width and positions saved during drawing.
 */
package com.melbeza.steel.im.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 右方滚动字母View
 */
public class BladeView extends View {
    public interface OnLetterSelectListener {
        void onTouchReleased();

        void onLetterSelected(String letter);
    }

    private OnLetterSelectListener listener;
    PopupWindow popupWindow;
    private TextView letterView;

    private String[] letters = {
            "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Index of the letter under the finger, or -1 when no touch is active, so a letter is reported
     * only once while the finger stays on it.
     */
    int touchIndex = -1;

    Paint paint = new Paint();

    boolean touching = false;

    private Handler handler = new Handler();
    private float popupOffsetX = -1; //始终靠右显示popup就行了。但是先占位置
    /**
     * Filled in onDraw with each letter index mapped to its baseline y plus textSize, and read
     * when placing the popup.
     */
    private Map<Integer, Integer> letterPositions = new HashMap<>();

    private int textSize = SystemUtils.pxToDp(10);
    private int padding = SystemUtils.pxToDp(2);

    private int textColor = 0;

    public BladeView(Context context) {
        super(context);
        initPaint();
        setOnLongClickListener(new BladeLongClickListener(this));
    }

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.BladeView);
        // Only this constructor reads the styled attribute; a color of 0 means none was set, and
        // initPaint then uses the text_selected_blue resource.
        textColor = typedArray.getColor(0, 0);
        typedArray.recycle();
        initPaint();
    }

    public BladeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        if (textColor == 0) {//默认的
            paint.setColor(getResources().getColor(R.color.text_selected_blue));
        } else {
            paint.setColor(textColor);
        }
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    /**
     * 分发触摸事件 每个字母均划分为一个区域,根据触摸y坐标判断属于哪个区域
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // With a letter area of 270 px and 27 letters, a touch at y 110 gives (100 / 270) * 27 =
        // 10, which is K. A touch at y 5 gives -0.5, which truncates to 0, so slightly above still
        // selects the first letter; y -5 gives -1.5, truncates to -1 and is ignored.
        final float y = event.getY() - 10;
        int newTouchIndex = (int) ((y / getLettersHeight()) * letters.length);
        // Touches below the last letter are clamped to it, while negative indices are left for the
        // range checks in each case to skip.
        if (newTouchIndex >= letters.length) {
            newTouchIndex = letters.length - 1;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (newTouchIndex != touchIndex && newTouchIndex >= 0 && newTouchIndex < letters.length) {
                    onLetterSelected(newTouchIndex);
                    touchIndex = newTouchIndex;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (newTouchIndex != touchIndex && newTouchIndex >= 0 && newTouchIndex < letters.length) {
                    onLetterSelected(newTouchIndex);
                    touchIndex = newTouchIndex;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing touchIndex lets the next press on the same letter be reported again.
                touching = false;
                touchIndex = -1;
                onTouchReleased();
                invalidate();
                return true;
        }
        // Other actions are consumed without resetting touching or touchIndex.
        return true;
    }

    int getLettersHeight() {
        return getHeight() - padding * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        letterPositions.clear();
        int h = getLettersHeight();
        int w = getWidth();
        int single = h / letters.length;
        for (int i = 0; i < letters.length; i++) {
            float xPos = w / 2 - paint.measureText(letters[i]) / 2.0f;
            // The baseline of letter i sits at the bottom of its slot, shifted down by the top
            // padding.
            float yPos = single * i + single + padding;

            // 居中对齐
            canvas.drawText(letters[i], xPos, yPos, paint);
            // Captured on the first draw only, so later width changes do not move the popup.
            if (popupOffsetX == -1) {
                popupOffsetX = w;
            }

            letterPositions.put(i, (int) yPos + textSize);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores the parent's height constraint: 1.5 text heights per letter plus
        // padding top and bottom, e.g. 27 letters at text size 10 and padding 2 give 10 * 1.5 * 27
        // + 4 = 409.
        double height = textSize * 1.5 * letters.length + padding * 2;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setChars(String[] chars) {
        letters = chars;
        // requestLayout makes onMeasure recompute the height for the new letter count; drawing and
        // touch mapping also read letters.length.
        requestLayout();
    }

    public void setOnItemClickListener(OnLetterSelectListener listener) {
        this.listener = listener;
    }

    private void onTouchReleased() {
        if (listener != null) {
            listener.onTouchReleased();
        }
    }

    private void onLetterSelected(int index) {
        if (listener != null) {
            listener.onLetterSelected(letters[index]);
        }
    }

    private void showLetterPopup(int index) {
        if (popupWindow == null) {
            // init popup
            handler.removeCallbacks(dismissRunnable);
            View popupView = LayoutInflater.from(getContext()).inflate(R.layout.permission_bladebg, null);
            letterView = (TextView) popupView.findViewById(R.id.text);
            popupWindow = new PopupWindow(popupView, SystemUtils.pxToDp(56),
                    SystemUtils.pxToDp(56));
        }
        // The first and last indices use fixed labels; other indices derive a character from the
        // index rather than reading letters.
        String letter = index == 0 ? "A" : (index == letters.length - 1 ? "#" : Character
                .toString((char) (index + 65)));
        int offsetX = getRootView().getWidth()
                - (int) (popupOffsetX) - popupWindow.getWidth();
        // Relies on onDraw having stored a position for this index.
        int offsetY = letterPositions.get(index);
        letterView.setText(letter);

        if (popupWindow.isShowing()) {
            popupWindow.update(offsetX, offsetY,
                    popupWindow.getWidth(), popupWindow.getHeight());
        } else {
            popupWindow.showAtLocation(getRootView(), Gravity.NO_GRAVITY, offsetX, offsetY);
        }
    }

    /**
     * dismiss任务 放到handler中处理
     */
    Runnable dismissRunnable = new DismissPopupTask(this);


}
