/*
 * Reads the popup's top and bottom labels when tapped. With a listener set, both go to onSelect
 * unchanged; otherwise the popup swaps them itself.
 */
package com.melbeza.steel.hrd.my_inquire.widget;

import android.view.View;

class SortConfirmClickListener implements View.OnClickListener {
    final InquireListSortPopupWindow popup;

    SortConfirmClickListener(InquireListSortPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        String topText = popup.topText.getText().toString();
        String bottomText = popup.bottomText.getText().toString();
        if (popup.itemClickListener != null) {
            popup.itemClickListener.onSelect(topText, bottomText);
        } else {
            // Swap: top "A" and bottom "B" become top "B" and bottom "A".
            popup.setTopTitle(bottomText);
            popup.setBottomTitle(topText);
        }

    }
}
