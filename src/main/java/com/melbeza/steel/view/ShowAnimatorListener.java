package com.melbeza.steel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Keeps the title bar visible once it has slid in.
 */
class ShowAnimatorListener extends AnimatorListenerAdapter {
    final TitleRuleView titleRuleView;

    ShowAnimatorListener(TitleRuleView titleRuleView) {
        this.titleRuleView = titleRuleView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        titleRuleView.titleBar.setVisibility(View.VISIBLE);
    }
}
