/*
 * Replaces TextView's own drawing with a StaticLayout that centers every line horizontally within
 * the view width. onSizeChanged rebuilds the paint and layout from the current text, text size and
 * color, and onDraw only paints that prebuilt layout.
 */
package com.melbeza.steel.libutils.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CenteredTextView extends TextView {

    private StaticLayout layout;
    private TextPaint paint;

    public CenteredTextView(Context context) {
        super(context);
    }

    public CenteredTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenteredTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void buildLayout() {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
        layout = new StaticLayout(getText(), paint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so padding, compound drawables and TextView gravity do not
        // apply, and text, size or color set after the last size change stay unseen until the size
        // changes again.
        layout.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildLayout();
    }

}
