/*
 * A tab click finds the tab layout's index among outerIndicator's children and shows that page in
 * outerPager, so tab order must match page order.
 */
package com.melbeza.steel.im.widget;

import android.view.View;
import android.widget.LinearLayout;

class TabClickListener implements View.OnClickListener {
    final SmileyPanelFragment owner;
    final LinearLayout layout;

    TabClickListener(SmileyPanelFragment owner, LinearLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        int position = owner.outerIndicator.indexOfChild(layout);
        owner.outerPager.setCurrentItem(position);
    }
}
