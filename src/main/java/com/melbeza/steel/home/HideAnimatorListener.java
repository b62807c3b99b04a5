/*
 * Once the hide animation ends, sets the host's bubble view to GONE, so it no longer takes space
 * or receives taps.
 */
package com.melbeza.steel.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimatorListener extends AnimatorListenerAdapter {
    final BuyerInquireBubble host;

    HideAnimatorListener(BuyerInquireBubble host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        host.bubbleView.setVisibility(View.GONE);
    }
}
