/*
 * Global-layout listener that measures the soft keyboard height once and stores it. It compares
 * the window's visible bottom with the last bottom seen without a keyboard.
 */
package com.melbeza.steel.im.chat;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    int lastBottom;
    Rect visibleFrame;
    final ChatActivity activity;

    KeyboardVisibilityListener(ChatActivity activity) {
        this.activity = activity;
        visibleFrame = new Rect();
    }

    @Override
    public void onGlobalLayout() {
        // Once a height is stored, the listener detaches itself, so measuring happens until the
        // first value is saved.
        if (activity.preferences.getInt(activity.softInputHeightKey, 0) > 0) {
            activity.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            return;
        }
        visibleFrame.setEmpty();
        activity.rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        // 比较Activity根布局与当前布局的大小
        int heightDiff = lastBottom - visibleFrame.bottom;
        // Example: a baseline bottom of 2000 and a new bottom of 1200 give 800, which exceeds
        // 2200/3=733 on a 2200-pixel decor view, so 800 is saved. lastBottom starts at 0, so the
        // first pass gives a negative difference and only records the baseline.
        if (heightDiff > screenHeight / 3) {
            // 大小超过阈值，认为软键盘显示了出来
            activity.saveSoftInputHeight(heightDiff);
        } else {
            // Only layouts without a keyboard move the baseline, keeping it at the full-window
            // bottom.
            lastBottom = visibleFrame.bottom;
        }
    }
}
