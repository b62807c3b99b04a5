/*
 * One-shot layout listener that places the invite-supplier guide under the first list row's top
 * detail view once that view has a usable position, and records that the guide was shown.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;
import android.widget.RelativeLayout;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.DensityUtils;

class GuideLayoutListener implements View.OnLayoutChangeListener {
    final View view;
    final InquireInfoAndQuoteActivity activity;

    GuideLayoutListener(InquireInfoAndQuoteActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onLayoutChange(
            View v,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom
    ) {
        // This local view shadows the field; it is the first child of the layout manager, and null
        // while the list has no rows, in which case the next layout pass tries again.
        View view = activity.layoutManager.getChildAt(0);
        if (null != view) {
            View titleView = view.findViewById(R.id.inquire_top_detail);
            // The margin is the detail view's bottom edge less 19dp; for example top 40px and
            // height 200px at density 3 (19dp is 57px) give 183px.
            int margin = titleView.getHeight() + titleView.getTop() - DensityUtils.dpToPx(activity, 19);

            // Only a positive margin shows the guide, stores the flag, moves the image and
            // detaches the listener; otherwise it keeps waiting for later layouts.
            if (margin > 0) {
                activity.inviteSupplierGuide.setVisibility(View.VISIBLE);
                activity.settingsStore.putBoolean("guide_invite_supplier", true);

                ((RelativeLayout.LayoutParams) activity.guideImage.getLayoutParams()).topMargin = margin;
                // Removed from the field view given at construction, so that must be the view the
                // listener was added to.
                this.view.removeOnLayoutChangeListener(this);
            }
        }
    }
}
