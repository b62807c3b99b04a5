/*
 * Adjusts the auth form when the soft keyboard appears or disappears. The commit button hides
 * while typing and fades back in afterwards, the account tips strip shows or hides, and the
 * company name state view and failure reason swap visibility.
 */
package com.melbeza.steel.finance.view;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.SystemUtils;

class AuthFormKeyboardListener extends com.melbeza.steel.cache.KeyboardVisibilityListener {
    final BuyerAuthFirstStepFragment owner;

    AuthFormKeyboardListener(BuyerAuthFirstStepFragment owner,
                             Window window,
                             View mainView) {
        super(window, mainView);
        this.owner = owner;
    }

    @Override
    public void onKeyboardShown() {
        owner.mCommitBtn.setVisibility(View.GONE);
        View focus = owner.rootView.findFocus();
        if (focus instanceof EditText) {
            // The rectangle is the focused field plus pxToDp(2) extra at the bottom. Requesting it
            // on screen scrolls the field's ancestors so the field stays visible above the
            // keyboard.
            Rect rect = new Rect(0, 0, focus.getWidth(), focus.getHeight() + SystemUtils.pxToDp(2));
            focus.requestRectangleOnScreen(rect);
            // The tips show only when a query or focus change has set mKeyboardShown, an account
            // number exists and the strip is not already visible.
            if (owner.mKeyboardShown && owner.hasAccountNo() && owner.mAccountNoTipsContainer.getVisibility() == View.GONE) {
                owner.showAccountNoTips();
            }
            if (focus == owner.mCompanyNameEt) {
                owner.mCompanyNameStateView.applyCurrentState();
                owner.mFailReason.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onKeyboardHidden() {
        if (owner.mAccountNoTipsContainer.getVisibility() == View.VISIBLE) {
            owner.mAccountNoTipsContainer.setVisibility(View.GONE);
        }
        // Restores the commit button and anchors the scroll content above it again, now that the
        // tips strip is gone.
        owner.mCommitBtn.setVisibility(View.VISIBLE);
        ((RelativeLayout.LayoutParams)owner.scrollContent.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.commit_btn);

        // Fades the commit button from transparent to opaque over 600 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(owner.mCommitBtn, "alpha", 0.f, 1.f);
        animator.setDuration(600);
        animator.start();
        owner.mCompanyNameStateView.refreshStatus();
        // The failure reason, hidden while the company name was being edited, reappears only if a
        // verification error left mHasPendingTips set.
        if (owner.mHasPendingTips && owner.mFailReason.getVisibility() == View.GONE) {
            owner.mFailReason.setVisibility(View.VISIBLE);
        }
    }
}
