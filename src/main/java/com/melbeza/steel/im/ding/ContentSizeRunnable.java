/*
 * Caps the DING content view at a fixed height once it has been laid out, making it scroll when
 * the text is taller.
 */
package com.melbeza.steel.im.ding;

import android.text.method.ScrollingMovementMethod;

import com.melbeza.steel.R;

class ContentSizeRunnable implements Runnable {
    final DingCreateActivity activity;

    ContentSizeRunnable(DingCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int height = activity.contentText.getHeight();
        int maxHeight = activity.getResources().getDimensionPixelSize(R.dimen.ding_content_maxheight);
        if (height > maxHeight) {
            // The line count is the cap divided by the line height, rounded down: a 300 px cap
            // with 48 px lines gives 6 lines.
            activity.contentText.setMaxLines(maxHeight / activity.contentText.getLineHeight());
            activity.contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }
}
