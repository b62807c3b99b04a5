/*
 * Runs the middle stage of a notice after its fade-in. It waits one second, then moves the text up
 * 44 dp while fading it out over two seconds, and hands off to ScrollResetListener. It holds the
 * activity, view and shared queue that the later stage reads.
 */
package com.melbeza.steel.areafilter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.TextView;

import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.DensityUtils;

import java.util.List;

final class TextFloatAnimListener implements Animator.AnimatorListener {
    final BaseActivity activity;
    final TextView textView;
    final List queue;

    TextFloatAnimListener(BaseActivity baseActivity, TextView textView, List list) {
        activity = baseActivity;
        this.textView = textView;
        queue = list;
    }

    public void onAnimationStart(Animator animator) {

    }

    public void onAnimationEnd(Animator animator) {
        // If resetTouchState() returns true, no float-out runs, no reset listener is attached, and
        // this chain ends with the queue left as is.
        if (!activity.resetTouchState()) {
            // float the notice up while fading it out
            int startY = (int) textView.getY();
            ObjectAnimator animy = ObjectAnimator.ofFloat(textView, "y", new float[]{(float) startY, ((float) startY) - DensityUtils.dipToPx(activity, 44.0f)});
            animy.setDuration(2000);
            ObjectAnimator anima = ObjectAnimator.ofFloat(textView, "alpha", new float[]{0.8f, 0.0f});
            anima.setDuration(2000);
            AnimatorSet animSet = new AnimatorSet();
            // play().with() runs the movement and the fade together. The start delay holds the
            // notice at 0.8 alpha for a second before both begin.
            animSet.play(animy).with(anima);
            animSet.setStartDelay(1000);
            animSet.start();
            animSet.addListener(new ScrollResetListener(this, startY));
        }
    }

    public void onAnimationCancel(Animator animator) {

    }

    public void onAnimationRepeat(Animator animator) {

    }
}
