/*
 * Drives a height animation: on each frame the activity's collapsibleView height is set to the
 * animated float, truncated to whole pixels, and a layout pass is requested.
 */
package com.melbeza.steel.im.mine;

import android.animation.ValueAnimator;

/**
 * 刷新界面
 */
class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final RefuseInvitedProductActivity activity;

    HeightAnimatorListener(RefuseInvitedProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; any other value type fails this cast.
        float value = (Float) animation.getAnimatedValue();
        activity.collapsibleView.getLayoutParams().height = (int) value;
        activity.collapsibleView.requestLayout();
    }

}
