/*
 * Runnable that copies the visible on-screen bounds of a ChatRecordBar's record layout and record
 * button into its stopRect and buttonRect, creating each rect on first use. Each rect is updated
 * only when its measurement looks placed; otherwise the earlier values are kept.
 */
package com.melbeza.steel.im.widget;

import android.graphics.Rect;

class UpdateRectsTask implements Runnable {
    final ChatRecordBar owner;

    UpdateRectsTask(ChatRecordBar bar) {
        this.owner = bar;
    }

    @Override
    public void run() {
        Rect rLayout = new Rect();
        owner.recordLayout.getGlobalVisibleRect(rLayout);

        // A left edge of 0 or less counts as not yet placed, and stopRect is left unchanged.
        if(rLayout.left > 0) {
            if(owner.stopRect == null) {
                owner.stopRect = new Rect();
            }

            this.owner.stopRect.left = rLayout.left;
            this.owner.stopRect.top = rLayout.top;
            this.owner.stopRect.right = rLayout.right;
            this.owner.stopRect.bottom = rLayout.bottom;
        }

        Rect rButton = new Rect();
        this.owner.recordButton.getGlobalVisibleRect(rButton);
        // A zero width likewise leaves buttonRect as it was.
        if(rButton.right - rButton.left > 0) {
            if(owner.buttonRect == null) {
                owner.buttonRect = new Rect();
            }
            owner.buttonRect.left = rButton.left;
            owner.buttonRect.top = rButton.top;
            owner.buttonRect.right = rButton.right;
            owner.buttonRect.bottom = rButton.bottom;
        }
    }
}
