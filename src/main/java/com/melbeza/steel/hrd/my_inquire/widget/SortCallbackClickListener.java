/*
 * Forwards a tap to the sort popup's itemClickListener.onClick without arguments, and does nothing
 * when the popup has no listener.
 */
package com.melbeza.steel.hrd.my_inquire.widget;

import android.view.View;

class SortCallbackClickListener implements View.OnClickListener {
    final InquireListSortPopupWindow popup;

    SortCallbackClickListener(InquireListSortPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.itemClickListener != null) {
            popup.itemClickListener.onClick();
        }
    }
}
