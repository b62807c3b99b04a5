/*
 * Replacement span that draws its text as a bold tag on a filled rectangle. getSize measures the
 * text at the tag size in dp, adds 10 dp, and stores that width. draw then uses the stored width
 * for the rectangle and to centre the text, so draw depends on getSize having run first for the
 * same text.
 */
package com.melbeza.steel.im.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbeza.steel.libutils.utils.DensityUtils;

public class TagSpan extends ReplacementSpan {
    Context context;
    int textWidth;
    private int backgroundColor;
    private int textColor = 0xFF000000;
    private int textSize;

    public TagSpan(Context context,int backgroundColor,int textColor, int textSize) {
        super();
        this.backgroundColor = backgroundColor;
        this.context = context;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    public void setTextColor(int textColor){
        this.textColor = textColor;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     @IntRange(from = 0L) int start, @IntRange(from = 0L) int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        paint.setColor(backgroundColor);
        paint.setTextSize(DensityUtils.dp2px(context,textSize));
        paint.setStyle(Paint.Style.FILL);

        // The band's height comes from 16 dp font metrics whatever the tag size, trimmed top and
        // bottom by a third of the descent.
        paint.setTextSize(DensityUtils.dp2px(context,16));
        float padding = paint.descent()/3;
        float bandTop = y + paint.ascent() + padding;
        float bandBottom = y + paint.descent() - padding;
        // Restored to the tag size before the text is measured and drawn.
        paint.setTextSize(DensityUtils.dp2px(context,textSize));
        paint.setFakeBoldText(true);
        canvas.drawRect(x, bandTop, x + textWidth, bandBottom, paint);

        paint.setColor(textColor);
        int wTmp = (int) paint.measureText(text.toString(), start, end);
        // Integer division centres the text; for example, textWidth 60 and measured width 45 give
        // 15 / 2 = 7, so the text starts at x + 7.
        float startX = (textWidth - wTmp) / 2 + x;
        canvas.drawText(text, start, end, startX, y - padding, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text,
                       @IntRange(from = 0L) int start, @IntRange(from = 0L) int end,
                       @Nullable Paint.FontMetricsInt fm) {
        paint.setTextSize(DensityUtils.dp2px(context, textSize));
        textWidth = (int) (paint.measureText(text.toString(), start, end) + DensityUtils.dp2px(context, 10));
        return textWidth;
    }

}
