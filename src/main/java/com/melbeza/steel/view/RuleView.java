/*
 * An on-screen ruler that draws centimetre scales along both screen edges and shows the distance
 * between two child views. initMetrics, which every constructor runs, works out the effective dpi,
 * the screen size in pixels, the tick lengths and the paints. draw paints two background strips
 * and both scales before the children. After inflation, child 0 must be the value TextView and
 * children 1 and 2 the two lines, placed with top margins of 2 cm and 4.56 cm. A ViewDragHelper
 * with RuleDragCallback takes touches, and updateDistanceText turns the gap between the line
 * centres back into centimetres.
 */
package com.melbeza.steel.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.utils.NumberUtils;

public class RuleView extends FrameLayout {

    /**
     * Screen size in centimetres, set once in initMetrics.
     */
    private float heightCm;
    private float widthCm;
    private int topPadding;
    private int edgeMargin;
    private int longTickLength;
    private int mediumTickLength;
    private int shortTickLength;
    /**
     * Package-visible, unlike the other metrics, so other code in this package can read it.
     */
    int screenHeight;
    /**
     * The number of 0.1 cm ticks that fit between the top padding and the screen's far end.
     */
    private int tickCount;
    private Paint tickPaint;
    private Paint labelPaint;
    private float xDpi;
    private float yDpi;
    /**
     * The pixel spacing between adjacent ticks, derived from the corrected vertical dpi.
     */
    private float pixelsPerMm;
    private int screenWidth;
    private TextView valueText;
    /**
     * Scratch field for the current centimetre label, overwritten on each labelled tick.
     */
    private String labelText;
    private ViewDragHelper dragHelper;
    /**
     * The background strips behind the right and left scales.
     */
    private Rect rightRect;
    private Rect leftRect;
    private Paint backgroundPaint;

    public RuleView(Context context) {
        super(context);
        // Metrics are set up before the drag helper, and draw and cmToPx rely on them.
        initMetrics();
        initDragHelper();
    }

    private void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, new RuleDragCallback(this));
    }

    private void initMetrics() {
        xDpi = getResources().getDisplayMetrics().xdpi;
        yDpi = getResources().getDisplayMetrics().ydpi;

        // 获取屏幕像素
        Display display = ((Activity) getContext()).getWindowManager()
                .getDefaultDisplay();
        Rect outSize = new Rect();
        // getRectSize gives the app's display area in pixels, which can be smaller than the panel.
        display.getRectSize(outSize);
        screenWidth = outSize.width();
        screenHeight = outSize.height();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 按屏幕物理分辨率换算dpi
            xDpi = (screenWidth * xDpi) / display.getMode().getPhysicalWidth();
            yDpi = (screenHeight * yDpi)
                    / display.getMode().getPhysicalHeight();
        }

        // Inches times 2.54 gives centimetres: 1080 px at 420 dpi is about 6.53 cm.
        widthCm = screenWidth / xDpi * 2.54f;
        heightCm = screenHeight / yDpi * 2.54f;

        topPadding = DensityUtils.dp2px(getContext(), 35f);// 顶部间隙
        edgeMargin = DensityUtils.dp2px(getContext(), 2f);
        longTickLength = DensityUtils.dp2px(getContext(), 45f);
        mediumTickLength = DensityUtils.dp2px(getContext(), 25f);
        shortTickLength = DensityUtils.dp2px(getContext(), 15f);

        // One tick per 0.1 cm. With a 2340 px height, a 105 px top padding and 420 dpi,
        // 2235/420*2.54/0.1 is about 135.2, which truncates to 135 ticks.
        tickCount = (int) ((screenHeight - topPadding) / yDpi * 2.54f / 0.1f);
        tickPaint = new Paint();
        tickPaint.setColor(Color.parseColor("#C5C5C5"));
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1f));

        labelPaint = new Paint();
        labelPaint.setColor(Color.parseColor("#2FB5E6"));
        labelPaint.setAntiAlias(true);
        labelPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1f));
        labelPaint.setTextSize(DensityUtils.dp2px(getContext(), 15f));


        // There are 25.4 mm per inch, so 420 dpi gives about 16.54 px per millimetre tick.
        pixelsPerMm = yDpi / 25.4f;

        // Each strip is 78 dp wide and spans the full screen height, and the scales are drawn over
        // it.
        leftRect = new Rect(0, 0, DensityUtils.dp2px(getContext(), 78f), screenHeight);
        rightRect = new Rect(screenWidth - DensityUtils.dp2px(getContext(), 78f), 0, screenWidth, screenHeight);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(getResources().getColor(R.color.white));
        // A ViewGroup marked as not drawing skips its own draw pass. Clearing the flag lets the
        // overridden draw paint the scales.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // The strips and scales are painted before super.draw, so the children appear on top of
        // them.
        canvas.drawRect(leftRect, backgroundPaint);
        canvas.drawRect(rightRect, backgroundPaint);
        drawLeftRuler(canvas);
        drawRightRuler(canvas);
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Depends on child order in the layout: child 0 is the text, and children 1 and 2 are the
        // lines. The starting text matches the starting gap of 4.56 - 2 = 2.56 cm.
        valueText = (TextView) getChildAt(0);
        valueText.setText("2.56  " + " cm");

        View line1 = getChildAt(1);
        View line2 = getChildAt(2);
        FrameLayout.LayoutParams line2Params = (LayoutParams) line2
                .getLayoutParams();
        // Both margins go through cmToPx, so the fixed 15 dp offset cancels out in the gap between
        // the lines.
        line2Params.setMargins(0, cmToPx(4.56f), 0, 0);
        FrameLayout.LayoutParams line1Params = (LayoutParams) line1
                .getLayoutParams();
        line1Params.setMargins(0, cmToPx(2f), 0, 0);
    }

    private int cmToPx(float cm) {
        // Centimetres to pixels plus a 15dp offset. At yDpi 420, 2 cm is about 330.7 px before the
        // offset.
        return (int) (cm / 2.54f * yDpi + DensityUtils.dp2px(getContext(), 15f));
    }

    /**
     * The left scale counts upward: tick i sits i millimetres above screenHeight - topPadding, so
     * 0 is near the bottom. Every 10th tick is long and numbered in centimetres, every 5th is
     * medium, and the rest are short.
     */
    private void drawLeftRuler(Canvas canvas) {
        for (int i = 0; i < tickCount; i++) {
            if (i % 5 == 0) {
                if (i % 10 == 0) {
                    labelText = String.valueOf(i / 10);
                    float labelTextWidth = labelPaint.measureText(labelText);
                    // Leading minus ascent gives a positive text height, and half of it centres
                    // the baseline on the tick.
                    float fontHeight = labelPaint.getFontMetrics().leading
                            - labelPaint.getFontMetrics().ascent;
                    canvas.drawLine(edgeMargin, screenHeight - topPadding
                                    - pixelsPerMm * i,
                            edgeMargin + longTickLength, screenHeight
                                    - topPadding - pixelsPerMm * i, tickPaint);
                    // The canvas is rotated -90 degrees about the label's centre for the number,
                    // then back by +90 degrees, so later ticks draw unrotated. The label sits 30
                    // px past the long tick.
                    canvas.rotate(
                            -90,
                            edgeMargin + longTickLength + 30
                                    + labelTextWidth / 2, screenHeight
                                    - topPadding - pixelsPerMm * i);
                    canvas.drawText(i / 10 + "", edgeMargin + longTickLength
                                    + 30,
                            screenHeight - topPadding - pixelsPerMm * i
                                    + fontHeight / 2, labelPaint);
                    canvas.rotate(
                            90,
                            edgeMargin + longTickLength + 30
                                    + labelTextWidth / 2, screenHeight
                                    - topPadding - pixelsPerMm * i);
                } else {
                    canvas.drawLine(edgeMargin, screenHeight - topPadding
                                    - pixelsPerMm * i,
                            edgeMargin + mediumTickLength, screenHeight
                                    - topPadding - pixelsPerMm * i, tickPaint);
                }
            } else {
                canvas.drawLine(edgeMargin, screenHeight - topPadding
                                - pixelsPerMm * i,
                        edgeMargin + shortTickLength,
                        screenHeight - topPadding - pixelsPerMm * i, tickPaint);
            }
        }

    }

    /**
     * The right scale mirrors the left one. Ticks grow leftward from the right edge and count
     * downward from topPadding, so 0 is near the top.
     */
    private void drawRightRuler(Canvas canvas) {
        for (int i = 0; i < tickCount; i++) {
            if (i % 5 == 0) {
                if (i % 10 == 0) {
                    labelText = String.valueOf(i / 10);
                    float labelTextWidth = labelPaint.measureText(labelText);
                    float fontHeight = labelPaint.getFontMetrics().leading
                            - labelPaint.getFontMetrics().ascent;
                    canvas.drawLine(screenWidth - edgeMargin - longTickLength,
                            topPadding + pixelsPerMm * i, screenWidth
                                    - edgeMargin, topPadding + pixelsPerMm * i,
                            tickPaint);
                    // Rotates +90 degrees instead, so the numbers on this side face the other way.
                    // The label ends 30 px before the long tick.
                    canvas.rotate(
                            90,
                            screenWidth - edgeMargin - longTickLength - 30
                                    - labelTextWidth / 2, topPadding
                                    + pixelsPerMm * i);
                    canvas.drawText(i / 10 + "", screenWidth - edgeMargin
                                    - longTickLength - 30 - labelTextWidth,
                            topPadding + pixelsPerMm * i + fontHeight / 2,
                            labelPaint);
                    canvas.rotate(
                            -90,
                            screenWidth - edgeMargin - longTickLength - 30
                                    - labelTextWidth / 2, topPadding
                                    + pixelsPerMm * i);
                } else {
                    canvas.drawLine(screenWidth - edgeMargin - mediumTickLength,
                            topPadding + pixelsPerMm * i, screenWidth
                                    - edgeMargin,
                            topPadding + pixelsPerMm * i, tickPaint);
                }
            } else {
                canvas.drawLine(screenWidth - edgeMargin - shortTickLength,
                        topPadding + pixelsPerMm * i, screenWidth - edgeMargin,
                        topPadding + pixelsPerMm * i, tickPaint);
            }
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ViewDragHelper decides when a gesture becomes a drag and takes it away from the
        // children.
        if (dragHelper != null) {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragHelper != null) {
            // Every event goes to the helper, which moves the captured child, while super's result
            // is still what is returned.
            dragHelper.processTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Measures between the vertical centres of children 1 and 2, so the result does not depend on
     * which line is higher. For example, centres 400 px apart at 420 dpi give 400/420*2.54, about
     * 2.42 cm.
     */
    public void updateDistanceText() {
        View line1 = getChildAt(1);
        View line2 = getChildAt(2);

        int line1CenterY = line1.getTop() + line1.getHeight() / 2;
        int line2CenterY = line2.getTop() + line2.getHeight() / 2;
        float distanceCm = (Math.abs(line1CenterY - line2CenterY) / yDpi) * 2.54f;
        String result = NumberUtils.formatTwoDecimals(distanceCm);
        valueText.setText(result + "  " + " cm");
    }


    public RuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initMetrics();
        initDragHelper();
    }

    public RuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMetrics();
        initDragHelper();
    }
}
