/*
 * Detaches each ended animator from its view and clears it as the owner's running animator.
 */
package com.melbeza.steel.libview.a.b;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画结束清理工作
 */
class AnimatorCleanupListener extends AnimatorListenerAdapter {
  final StateAnimatorSet owner;

  AnimatorCleanupListener(StateAnimatorSet owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    animation.setTarget(null);
    // The identity check spares a newer animator that started after this one.
    if (owner.runningAnimator == animation) {
      owner.runningAnimator = null;
    }
  }
}
