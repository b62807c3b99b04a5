/*
 * Draws a letter avatar: the default header background is stretched over a new ARGB bitmap of the
 * requested size, then the initial is painted on top in the head text colour, centred
 * horizontally.
 */
package com.melbeza.steel.im.label.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.SystemUtils;

/**
 * 用首字在默认背景上绘制头像
 */

public class InitialAvatarBuilder {
    public static Bitmap drawInitialAvatar(String initial, Context context, int width, int height) {

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.header_default_bg);
        Bitmap src = drawable.getBitmap();

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        canvas.drawBitmap(src, null, new RectF(0, 0, width, height), paint);
        paint.setTextSize(SystemUtils.pxToDp(24));
        int textLength = (int) paint.measureText(initial);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        // The baseline is (height + half the font height) / 2. For example, height 96 and
        // textHeight 16 give 56, which puts the glyphs at about mid-height.
        int textHeight = (int)((fontMetrics.descent-fontMetrics.ascent)/2);
        paint.setColor(context.getResources().getColor(R.color.head_text_color));
        canvas.drawText(initial, (width-textLength)/2, (height+textHeight)/2, paint);
        return output;
    }

}
