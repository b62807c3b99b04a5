/*
 * Edit text with a left icon and a clear icon taken from its XML compound drawables. The clear
 * icon is shown only while there is text, and lifting a touch over the clear icon's strip empties
 * the field. The pre-draw hook swaps the drawables whenever the text changes between empty and
 * non-empty.
 */
package com.melbeza.steel.im.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.melbeza.steel.R;

public class WxEditText extends EditText {
    private Drawable leftIcon;
    private Drawable clearIcon;
    public WxEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        final int iconSize = getResources().getDimensionPixelSize(R.dimen.aliwx_search_icon_size);

        leftIcon = getCompoundDrawables()[0];
        if(leftIcon != null)
            leftIcon.setBounds(0, 0, iconSize, iconSize);

        clearIcon = getCompoundDrawables()[2];
        if(clearIcon != null)
            clearIcon.setBounds(0, 0, iconSize, iconSize);

        // The right icon is dropped at first, matching the empty starting state tracked by
        // wasEmpty.
        setCompoundDrawables(leftIcon, null, null, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP && clearIcon != null) {
            float x = event.getX();
            // The hit area is the rightmost strip, as wide as the icon's intrinsic width plus the
            // right padding.
            if(x > this.getWidth() - clearIcon.getIntrinsicWidth() - getPaddingRight()) {
                setText(null);

                if(leftIcon != null)
                    this.setCompoundDrawables(leftIcon, null, null, null);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean wasEmpty = true;
    @Override
    public boolean onPreDraw() {
        boolean isEmpty = TextUtils.isEmpty(getText());

        if(wasEmpty != isEmpty) {
            wasEmpty = isEmpty;

            if(wasEmpty) {
                this.setCompoundDrawables(leftIcon, null, null, null);
            } else {
                this.setCompoundDrawables(leftIcon, null, clearIcon, null);
            }

            // Returning false cancels this frame so it is drawn again with the new drawables.
            return false;
        }

        return super.onPreDraw();
    }
}
