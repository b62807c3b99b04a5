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
        // With focus and a known account, the tips are shown. Any other case hides them and
        // re-anchors the content above the commit button.
        if (hasFocus && owner.hasAccountNo()) {
            owner.clearInputIcon.setVisibility(View.VISIBLE);
            owner.keyboardShown = true;
            // The guard keeps the layout rule and tip text from being reset while the tips are
            // already visible.
            if (owner.accountNoTipsContainer.getVisibility() == View.GONE) {
                ((RelativeLayout.LayoutParams) owner.scrollContent.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.account_no_tips_container);
                owner.accountNoTipsContainer.setVisibility(View.VISIBLE);
                owner.accountNoTipsTv.setText(InquireFormat.spaceOutText(owner.formModel.accountNo));
            }
        } else {
            // Gaining focus shows the clear icon only if there is text. Losing focus always hides
            // it.
            if (hasFocus && !TextUtils.isEmpty(owner.bankAccountEt.getText())) {
                owner.clearInputIcon.setVisibility(View.VISIBLE);
            } else if (!hasFocus) {
                owner.clearInputIcon.setVisibility(View.GONE);
            }
            owner.keyboardShown = false;
            ((RelativeLayout.LayoutParams) owner.scrollContent.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.commit_btn);
            owner.accountNoTipsContainer.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(owner.getContext(), R.anim.exit_down);
            owner.accountNoTipsContainer.startAnimation(animation);
        }
    }
}
