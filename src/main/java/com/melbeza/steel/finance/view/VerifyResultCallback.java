/*
 * Applies the auth form verification result to the fragment. Success clears mHasPendingTips and
 * hides the failure reason. Errors other than codes 21 and 22 set the flag, show the reason and
 * register a ScrollOnLayoutListener so the next layout scrolls it into view.
 */
package com.melbeza.steel.finance.view;

import android.view.View;

import com.melbeza.imcore.channel.event.IWxCallback;

class VerifyResultCallback implements IWxCallback {
    final SubmitClickListener owner;

    VerifyResultCallback(SubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onError(int code, String msg) {
        if (code != 21 && code != 22) {
            owner.owner.mHasPendingTips = true;
            owner.owner.mFailReason.setVisibility(View.VISIBLE);

            // The listener is attached to the activity window's decor view, so it needs an
            // activity that is present and not finishing.
            if (owner.owner.getActivity() != null && !owner.owner.getActivity().isFinishing()) {
                owner.owner.getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ScrollOnLayoutListener(this));
            }
        }
    }

    @Override
    public void onSuccess(Object... data) {
        owner.owner.mHasPendingTips = false;
        owner.owner.mFailReason.setVisibility(View.GONE);
    }
}
