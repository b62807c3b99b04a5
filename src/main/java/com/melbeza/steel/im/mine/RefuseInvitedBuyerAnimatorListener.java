/*
 * Drives a height animation. On each frame it casts the animator's value to Float, truncates it to
 * whole pixels as the animated view's height, and requests layout so the new height is applied.
 */
package com.melbeza.steel.im.mine;

import android.animation.ValueAnimator;

class RefuseInvitedBuyerAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final RefuseInvitedBuyerActivity activity;

    RefuseInvitedBuyerAnimatorListener(RefuseInvitedBuyerActivity refuseInvitedBuyerActivity) {
        activity = refuseInvitedBuyerActivity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        this.activity.animatedView.getLayoutParams().height = (int) floatValue;
        this.activity.animatedView.requestLayout();
    }
}
