/*
 * Reads the top label and the second bottom label. With a listener set, both go to onSelect;
 * otherwise the popup swaps the two labels.
 */
package com.melbeza.steel.hrd.my_inquire.widget;

import android.view.View;

class SortSecondClickListener implements View.OnClickListener {
    final InquireListSortPopupWindow popup;

    SortSecondClickListener(InquireListSortPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        String topText = popup.topText.getText().toString();
        String bottomText2 = popup.bottomText2.getText().toString();
        if (popup.itemClickListener != null) {
            popup.itemClickListener.onSelect(topText, bottomText2);
        } else {
            // Swap: top "A" and second bottom "C" become top "C" and second bottom "A"; the first
            // bottom label is untouched.
            popup.setTopTitle(bottomText2);
            popup.setBottomTitle2(topText);
        }
    }
}
