/*
 * Ends one notice cycle after the float-out animation. While records remain in the shared queue,
 * it starts the next notice.
 */
package com.melbeza.steel.areafilter;

import android.animation.Animator;

class ScrollResetListener implements Animator.AnimatorListener {
    final TextFloatAnimListener parent;
    final int startY;

    ScrollResetListener(TextFloatAnimListener textFloatAnimListener, int i) {
        parent = textFloatAnimListener;
        startY = i;
    }

    public void onAnimationStart(Animator animator) {

    }

    public void onAnimationEnd(Animator animator) {
        // Each float-out moves the view up 44 dp, so without this reset the notices would drift
        // upward.
        parent.textView.setY(startY);
        // show the next queued notice, if any
        if (parent.queue != null && parent.queue.size() > 0) {
            JoinedNoticeHelper.showJoinedNotice(parent.queue, parent.textView, parent.activity);
        }
    }

    public void onAnimationCancel(Animator animator) {

    }

    public void onAnimationRepeat(Animator animator) {

    }
}
