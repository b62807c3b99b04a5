package com.melbeza.steel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Marks the title bar GONE once it has slid out, so the next tap shows it again.
 */
class HideAnimatorListener extends AnimatorListenerAdapter {
    final TitleRuleView titleRuleView;

    HideAnimatorListener(TitleRuleView titleRuleView) {
        this.titleRuleView = titleRuleView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        titleRuleView.titleBar.setVisibility(View.GONE);
    }
}
