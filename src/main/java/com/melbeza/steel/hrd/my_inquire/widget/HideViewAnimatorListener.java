/*
 * When the fade-out animation ends, makes the view invisible, which keeps its layout space, and
 * removes every listener from the title bar's fadeOutAnimator, this one included, so a later run
 * of that animator does not hide the view again.
 */
package com.melbeza.steel.hrd.my_inquire.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideViewAnimatorListener extends AnimatorListenerAdapter {
    final InquireInfoTitleBar titleBar;
    final View view;

    HideViewAnimatorListener(InquireInfoTitleBar titleBar, View view) {
        this.titleBar = titleBar;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
        titleBar.fadeOutAnimator.removeAllListeners();
    }
}
