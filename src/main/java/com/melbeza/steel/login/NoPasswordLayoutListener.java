/*
 * On every global layout pass, asks the text view's parents to scroll it into view, together with
 * a 10 dp margin below it, taking the change right away instead of animating.
 */
package com.melbeza.steel.login;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.melbeza.steel.libutils.utils.DensityUtils;

class NoPasswordLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CustomNoPasswordLoginActivity activity;
    final TextView textView;

    NoPasswordLayoutListener(CustomNoPasswordLoginActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onGlobalLayout() {
        // The rectangle is in the view's own coordinates: its full width, and its height plus 10
        // dp converted to pixels.
        Rect r = new Rect(0, 0, textView.getWidth(),
                textView.getHeight() +DensityUtils.dp2px(activity, 10.0F));
        textView.requestRectangleOnScreen(r, true);
    }
}
