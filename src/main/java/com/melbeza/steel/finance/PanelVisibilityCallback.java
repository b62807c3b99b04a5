/*
 * Reacts to soft-keyboard visibility on the second auth step page. When the keyboard shows, it
 * clears a visible verification error and hides the action button, service link and auth-again
 * text. When the keyboard hides, it brings them back with a 600 ms fade-in.
 */
package com.melbeza.steel.finance;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.Window;

import com.melbeza.steel.cache.KeyboardVisibilityListener;

/**
 * 键盘显隐回调。
 */

class PanelVisibilityCallback extends KeyboardVisibilityListener {
    final BuyerAuthSecondStepFragment fragment;

    PanelVisibilityCallback(BuyerAuthSecondStepFragment fragment, Window window, View rootView) {
        super(window, rootView);
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardShown() {
        if (fragment.verificationErrorText.getVisibility() == View.VISIBLE) {
            fragment.hideVerificationError();
        }
        fragment.actionButton.setVisibility(View.GONE);
        fragment.serviceLink.setVisibility(View.GONE);
        fragment.authAgainText.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardHidden() {
        int duration = 600;
        // The GONE check means the fade only runs after onKeyboardShown hid the button, so a hide
        // event with the button already visible replays nothing.
        if (fragment.actionButton.getVisibility() == View.GONE) {
            fragment.actionButton.setVisibility(View.VISIBLE);
            fragment.serviceLink.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.actionButton, "alpha", 0f, 1f);
            animator.setDuration(duration);
            animator.start();
            ObjectAnimator serviceAnimator = ObjectAnimator.ofFloat(fragment.serviceLink, "alpha", 0f, 1f);
            serviceAnimator.setDuration(duration);
            serviceAnimator.start();
            // The auth-again text comes back only while hasVerificationError is set, although
            // onKeyboardShown hid it in every case.
            if (fragment.hasVerificationError) {
                fragment.authAgainText.setVisibility(View.VISIBLE);
                ObjectAnimator authAgainAnimator = ObjectAnimator.ofFloat(fragment.authAgainText, "alpha", 0f, 1f);
                authAgainAnimator.setDuration(duration);
                authAgainAnimator.start();
            }
        }
    }
}
