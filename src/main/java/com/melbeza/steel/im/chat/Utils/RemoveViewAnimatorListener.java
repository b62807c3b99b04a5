/*
 * Animator listener that removes a given view from its container when the animation ends or is
 * cancelled; start and repeat events are ignored. TipUtils puts it on a tip's fade-out animator so
 * the tip leaves the window at the end of that animation.
 */
package com.melbeza.steel.im.chat.Utils;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

final class RemoveViewAnimatorListener implements Animator.AnimatorListener {
    final ViewGroup container;
    final View view;

    RemoveViewAnimatorListener(ViewGroup container, View view) {
        this.container = container;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        container.removeView(view);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled Animator also calls onAnimationEnd, so removeView can run twice; the second
        // call finds no such child and does nothing.
        container.removeView(view);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
