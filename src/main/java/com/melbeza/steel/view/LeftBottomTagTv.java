/*
 * Draws a corner bitmap over the normal text while the view is selected. The bitmap is decoded
 * once per instance in every constructor, and it is drawn after the TextView's own content, so it
 * sits on top.
 */
package com.melbeza.steel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;

public class LeftBottomTagTv extends TextView {
    private Bitmap cornerBitmap;

    public LeftBottomTagTv(Context context) {
        super(context);
        loadCornerBitmap();
    }

    public LeftBottomTagTv(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadCornerBitmap();
    }

    public LeftBottomTagTv(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadCornerBitmap();
    }

    private void loadCornerBitmap() {
        // The cast requires region_item_corner_icon to resolve to a BitmapDrawable; any other
        // drawable type throws ClassCastException during construction.
        cornerBitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.region_item_corner_icon)).getBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            // Aligns the bitmap's bottom-right corner with the view's. For example, a 200×80 view
            // with a 30×30 bitmap draws it at (170, 50).
            float left = getWidth() - cornerBitmap.getWidth();
            float top = getHeight() - cornerBitmap.getHeight();
            canvas.drawBitmap(cornerBitmap, left, top, getPaint());
        }
    }
}
