/*
 * Reacts to focus changes on the bank account field of BuyerAuthFirstStepFragment by toggling its
 * clear icon, the mKeyboardShown flag and the account-number tips strip. While the strip shows,
 * the scroll content is anchored above the tips container. Otherwise it is anchored above the
 * commit button. The layout rule must therefore change together with the strip's visibility.
 */
package com.melbeza.steel.finance.view;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;

class AccountFocusChangeListener implements View.OnFocusChangeListener {
    final BuyerAuthFirstStepFragment owner;

    AccountFocusChangeListener(BuyerAuthFirstStepFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // This branch needs both focus and a known account number. Focus without an account number
        // falls to the else path, which still hides the strip.
        if (hasFocus && owner.hasAccountNo()) {
            owner.mClearInputIcon.setVisibility(View.VISIBLE);
            owner.mKeyboardShown = true;
            // The strip is set up only while it is hidden, so regaining focus neither re-anchors
            // the layout nor rewrites the tips text.
            if (owner.mAccountNoTipsContainer.getVisibility() == View.GONE) {
                ((RelativeLayout.LayoutParams) owner.scrollContent.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.account_no_tips_container);
                owner.mAccountNoTipsContainer.setVisibility(View.VISIBLE);
                owner.mAccountNoTips.setText(InquireFormat.spaceOutText(owner.mFormModel.accountNo));
            }
        } else {
            if (hasFocus && !TextUtils.isEmpty(owner.mBankAccountEt.getText())) {
                owner.mClearInputIcon.setVisibility(View.VISIBLE);
            } else if (!hasFocus) {
                owner.mClearInputIcon.setVisibility(View.GONE);
            }
            owner.mKeyboardShown = false;
            ((RelativeLayout.LayoutParams) owner.scrollContent.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.commit_btn);
            owner.mAccountNoTipsContainer.setVisibility(View.GONE);
            // Plays the exit-down animation on the container that was just set to GONE.
            Animation animation = AnimationUtils.loadAnimation(owner.getContext(), R.anim.exit_down);
            owner.mAccountNoTipsContainer.startAnimation(animation);
        }
    }
}
