/*
 * Runnable that slides the offline hint view upward with the slide_to_up animation and hides it.
 * It is meant to be posted once the hint has been shown long enough.
 */
package com.melbeza.steel.im.chat;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melbeza.steel.R;

class HideViewRunnable implements Runnable {
    final ChatActivity activity;

    HideViewRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Animation slideOut = AnimationUtils.loadAnimation(activity, R.anim.slide_to_up);
        activity.offlineHintView.setAnimation(slideOut);
        slideOut.start();
        // Visibility is set to GONE right after the animation starts.
        activity.offlineHintView.setVisibility(View.GONE);
    }
}
