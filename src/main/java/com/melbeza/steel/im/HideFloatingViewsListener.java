/*
 * Click handler that hides MainActivity's guide container, guide overlay and address icon together
 * by setting each to GONE; nothing here shows them again.
 */
package com.melbeza.steel.im;

import android.view.View;

class HideFloatingViewsListener implements View.OnClickListener {
    final MainActivity activity;

    HideFloatingViewsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.guideContainer.setVisibility(View.GONE);
        activity.guideOverlay.setVisibility(View.GONE);
        activity.iconAddress.setVisibility(View.GONE);
    }
}
