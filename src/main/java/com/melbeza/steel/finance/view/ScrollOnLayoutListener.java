/*
 * Global layout listener registered by VerifyResultCallback after a failed verification. It
 * scrolls so the fragment's failure reason, plus 20 pixels below it, is on screen. It then
 * unregisters itself from the decor view, provided the activity is still present and not
 * finishing.
 */
package com.melbeza.steel.finance.view;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class ScrollOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VerifyResultCallback owner;

    ScrollOnLayoutListener(VerifyResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // owner.owner.owner walks from the callback through SubmitClickListener to the fragment.
        owner.owner.owner.mFailReason.requestRectangleOnScreen(new Rect(0, 0, owner.owner.owner.mFailReason.getWidth(),
                owner.owner.owner.mFailReason.getHeight() + 20));
        if (owner.owner.owner.getActivity() != null && !owner.owner.owner.getActivity().isFinishing()) {
            owner.owner.owner.getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
