/*
 * Fresco progress bar preset to a default color, zero padding and a bar width of 15; the setter
 * overrides only pass their values to the parent.
 */
package com.melbeza.steel.image.display;

import android.graphics.Color;

import com.facebook.drawee.drawable.ProgressBarDrawable;

public class ColoredProgressDrawable extends ProgressBarDrawable {

    private int defaultColor = Color.parseColor("#FDD11A");
    private int padding = 0;
    private int barWidth = 15;

    public ColoredProgressDrawable() {
        // -1 is the marker that selects the default color field.
        this(-1);
    }

    public ColoredProgressDrawable(int color) {
        this.setColor(color == -1 ? defaultColor : color);
        this.setPadding(padding);
        this.setBarWidth(barWidth);
    }

    @Override
    public void setBarWidth(int barWidth) {
        super.setBarWidth(barWidth);
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
    }

    @Override
    public void setPadding(int padding) {
        super.setPadding(padding);
    }
}
