/*
 * An image view that, on every layout pass, shifts itself sideways until its horizontal centre
 * matches the on-screen centre of an anchor view. With no anchor set, it lays out like a plain
 * image view.
 */
package com.melbeza.steel.libutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 锚点指示器，布局时水平平移，使自身中心与锚点视图的中心对齐
 *
 */

public class AnchorIndicator extends androidx.appcompat.widget.AppCompatImageView {

    private View anchorView;
    /**
     * Static, so all instances share this buffer; each use reads it right after filling it.
     */
    private static int[] locationBuffer = new int[2];

    public AnchorIndicator(Context context) {
        super(context);
    }

    public AnchorIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (anchorView != null) {
            // 获取锚点位置的x坐标
            anchorView.getLocationOnScreen(locationBuffer);
            float anchorX = locationBuffer[0] + anchorView.getWidth() / 2f;
            // 获取当前坐标
            getLocationOnScreen(locationBuffer);
            float x = locationBuffer[0] + getWidth() / 2f;
            // The measured screen x already includes the current translation, so the gap is added
            // to it rather than replacing it. Example: anchor centre 300, own centre 260, current
            // translation 10 gives a new translation of 50.
            setTranslationX(getTranslationX() + anchorX - x);
        }
    }

    /**
     * Takes effect on the next layout pass; this setter does not request one.
     */
    public void setAnchorView(View view) {
        this.anchorView = view;
    }
}
