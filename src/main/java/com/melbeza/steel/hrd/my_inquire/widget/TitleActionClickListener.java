package com.melbeza.steel.hrd.my_inquire.widget;

import android.view.View;

/**
 * Forwards the tap to onTitleButtonClick; with no titleButtonListener set, the tap does nothing.
 */
class TitleActionClickListener implements View.OnClickListener {
    final InquireInfoTitleBar titleBar;

    TitleActionClickListener(InquireInfoTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        if (titleBar.titleButtonListener != null) {
            titleBar.titleButtonListener.onTitleButtonClick();
        }
    }
}
