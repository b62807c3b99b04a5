package com.melbeza.steel.home.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the faded-out view once its fade ends. It removes itself, so a later transition on the
 * shared animator does not hide this view again.
 */
class FadeOutEndListener extends AnimatorListenerAdapter {
    final HomeSearchBar searchBar;
    final View out;

    FadeOutEndListener(HomeSearchBar searchBar, View out) {
        this.searchBar = searchBar;
        this.out = out;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animation.removeListener(this);
        out.setVisibility(View.GONE);
    }
}
