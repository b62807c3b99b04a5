/*
 * Infers whether the soft keyboard is shown from how far the visible frame's bottom has risen
 * compared with its last value while hidden, reporting a state on every layout pass.
 */
package com.melbeza.steel.cache;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

public abstract class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private Rect visibleFrame = new Rect();
    private boolean keyboardShown = false;
    private int prevBottom = 0;
    private Window window;
    private View rootView;

    public KeyboardVisibilityListener(Window window, View rootView) {
        this.window = window;
        this.rootView = rootView;
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    @Override
    public void onGlobalLayout() {

        visibleFrame.setEmpty();
        rootView.getWindowVisibleDisplayFrame(visibleFrame);

        int windowHeight = window.getDecorView().getHeight();
        // prevBottom only updates while hidden, so it is the baseline: baseline 1920, visible
        // bottom 1000 and window 1920 give 920, above 640, so shown. The first pass starts from 0
        // and sets the baseline.
        int bottom = prevBottom - visibleFrame.bottom;

        if (bottom > windowHeight/3) {
            keyboardShown = true;
            onKeyboardShown();
        } else {
            keyboardShown = false;
            prevBottom = visibleFrame.bottom;
            onKeyboardHidden();
        }

    }

    public abstract void onKeyboardShown();
    public abstract void onKeyboardHidden();
}
