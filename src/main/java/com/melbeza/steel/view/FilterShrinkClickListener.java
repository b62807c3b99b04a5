/*
 * Toggles a FilterShrinkView's adapter between collapsed and expanded and updates the toggle's
 * text and arrow to match.
 */
package com.melbeza.steel.view;

import android.view.View;

import com.melbeza.steel.R;

class FilterShrinkClickListener implements View.OnClickListener {
    final FilterShrinkView shrinkView;

    FilterShrinkClickListener(FilterShrinkView view) {
        shrinkView = view;
    }

    @Override
    public void onClick(View v) {
        // The label shows the state after the toggle: an expanded list is about to collapse, so it
        // gets the more text with a down arrow.
        if (!shrinkView.adapter.isCollapsed()) {
            shrinkView.moreView.setText(R.string.more);
            shrinkView.moreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
        } else {
            shrinkView.moreView.setText(R.string.shrink);
            shrinkView.moreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
        }
        shrinkView.adapter.setCollapsed(!shrinkView.adapter.isCollapsed());
        // The adapter must be notified so the list is rebuilt for the new state.
        shrinkView.adapter.notifyDataSetChanged();
    }
}
