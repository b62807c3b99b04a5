/*
 * An ImageSpan that keeps its drawable behind a weak reference so repeated draws reuse it. It
 * draws the drawable centred vertically in the line, lifted by the font descent when
 * baseline-aligned.
 */
package com.melbeza.steel.im.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * 带drawable缓存机制的ImageSpan。
 */

public class CachedImageSpan extends ImageSpan {
    /**
     * Weakly held so the drawable can be collected; getCachedDrawable rebuilds it through
     * getDrawable when that happens.
     */
    private WeakReference<Drawable> cachedDrawable;

    public CachedImageSpan(@NonNull Context context, int resourceId) {
        super(context, resourceId);
    }

    /**
     * Returns the cached drawable.
     */
    private Drawable getCachedDrawable() {
        Drawable drawable = null;

        if (cachedDrawable != null) {
            drawable = cachedDrawable.get();
        }
        // Null on first use or after the reference was cleared; both cases fetch a fresh drawable
        // and cache it again.
        if (drawable == null) {
            drawable = getDrawable();
            cachedDrawable = new WeakReference<Drawable>(drawable);
        }

        return drawable;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getCachedDrawable();
        // Save and restore bracket the translate so the offset does not carry over to later
        // drawing on this canvas.
        canvas.save();

        // Centers the drawable vertically in the line, e.g. top 0, bottom 60 and drawable bottom 40 give transY 10.
        // Baseline alignment lifts it by the font descent.
        int transY = top + (bottom - top - b.getBounds().bottom) / 2;

        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
