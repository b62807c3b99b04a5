/*
 * Animator listener tied to a ClearTextRunnable: once that runnable's fade finishes, it makes the
 * runnable's owner view INVISIBLE, so the view keeps its layout space but is not drawn.
 */
package com.melbeza.steel.hrd.demand.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideOnEndListener extends AnimatorListenerAdapter {
    final ClearTextRunnable target;

    HideOnEndListener(ClearTextRunnable target) {
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        target.owner.setVisibility(View.INVISIBLE);
    }
}
