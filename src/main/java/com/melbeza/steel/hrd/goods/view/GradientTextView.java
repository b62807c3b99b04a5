/*
 * Draws its text with a vertical gray gradient instead of the normal TextView rendering while
 * gradients are enabled; after setGradient(false) it falls back to the stock drawing.
 */
package com.melbeza.steel.hrd.goods.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class GradientTextView extends TextView {

    private Rect textBounds=new Rect();//用于获取字符串长宽
    private Paint paint;
    private int textWidth=0;
    private LinearGradient gradient;
    private boolean gradientEnabled=true;

    public GradientTextView(Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * When enabled, super.onDraw is skipped and the text is drawn once, centered. x is half the
     * width minus half the text-bounds width, so a 200px view with 80px of text starts at 60. The
     * baseline is half the height plus half the bounds height.
     */
    @Override protected void onDraw(Canvas canvas) {

        if(!gradientEnabled){
            super.onDraw(canvas);
            return;
        }
        textWidth=getMeasuredWidth();
        paint=getPaint();
        String text = getText().toString();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // The gradient runs along y from 0 to the measured width, from opaque gray to the same
        // gray at alpha 0x33, with evenly spaced stops, and repeats past its end.
        gradient = new LinearGradient(0, 0, 0,textWidth, new int[] { 0xff93969d,0x3393969d }, null, Shader.TileMode.REPEAT);//颜色起始和颜色结束
        paint.setShader(gradient);
        canvas.drawText(text, getMeasuredWidth()/2-textBounds.width()/2, getMeasuredHeight()/2+textBounds.height()/2, paint);
    }

    /**
     * Takes effect on the next draw; this method does not invalidate the view.
     */
    public void setGradient(boolean isGradient){
        this.gradientEnabled=isGradient;
    }
}
