/*
 * Runnable that resets and hides a DemandOrderCreateView: it empties the input, hides the soft
 * keyboard, fades the owner's alpha from 1 to 0 over 200 ms and clears the adapter's items.
 */
package com.melbeza.steel.hrd.demand.view;

import android.animation.ObjectAnimator;

import com.melbeza.steel.libutils.utils.SystemUtils;

class ClearTextRunnable implements Runnable {
    final DemandOrderCreateView owner;

    ClearTextRunnable(DemandOrderCreateView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.inputEt.setText("");
        SystemUtils.hideSoftInput(owner.getContext(), owner.inputEt);
        ObjectAnimator animator = ObjectAnimator.ofFloat(owner, "alpha", 1f, 0f)
                .setDuration(200);
        animator.start();
        // When the fade ends, HideOnEndListener sets the owner to INVISIBLE, so the view stays
        // hidden rather than only transparent.
        animator.addListener(new HideOnEndListener(this));
        owner.listAdapter.clearItems();
    }
}
