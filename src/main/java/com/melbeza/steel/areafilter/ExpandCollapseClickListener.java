/*
 * Each click flips popup.moreExpanded and keeps the label, its trailing arrow and the city layout
 * in step with it. Collapsing shows the more text and a down arrow and hides the cities. Expanding
 * shows the shrink text and an up arrow and reveals the cities.
 */
package com.melbeza.steel.areafilter;

import android.view.View;

class ExpandCollapseClickListener implements View.OnClickListener {
    final SelectAreaPopup popup;

    ExpandCollapseClickListener(SelectAreaPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        if (popup.moreExpanded) {
            popup.moreExpanded = false;
            popup.moreText.setText(com.melbeza.steel.R.string.more);
            popup.moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.melbeza.steel.R.drawable.arrow_down, 0);
            popup.cityLayout.setVisibility(View.GONE);
            return;
        }
        popup.moreExpanded = true;
        popup.moreText.setText(com.melbeza.steel.R.string.shrink);
        popup.moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.melbeza.steel.R.drawable.arrow_up, 0);
        popup.cityLayout.setVisibility(View.VISIBLE);
    }
}
