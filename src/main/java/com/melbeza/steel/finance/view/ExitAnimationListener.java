/*
 * Finishes the host activity once the quick-open panel's exit animation ends. It reaches the
 * activity through the result callback, its click listener and the credit buy view's context. It
 * skips finish when the activity is null, finishing or destroyed.
 */
package com.melbeza.steel.finance.view;

import android.app.Activity;
import android.view.animation.Animation;

class ExitAnimationListener implements Animation.AnimationListener {
    final QuickOpenResultCallback owner;

    ExitAnimationListener(QuickOpenResultCallback callback) {
        owner = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Activity activity = (Activity) owner.parent.creditBuyView.context;
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
