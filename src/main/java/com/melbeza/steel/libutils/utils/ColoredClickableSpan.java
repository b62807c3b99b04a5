/*
 * Clickable span, meant for subclasses, that draws link text without an underline. The text uses
 * the colour from getColor, or the default link colour when getColor returns -1. Because -1 is the
 * same int as opaque white, opaque white cannot be chosen this way.
 */
package com.melbeza.steel.libutils.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.ColorInt;

public abstract class ColoredClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        if (getColor() != -1) {
            ds.setColor(getColor());
        }
        ds.setUnderlineText(false);
    }

    @ColorInt
    public int getColor() {
        return -1;
    }
}
