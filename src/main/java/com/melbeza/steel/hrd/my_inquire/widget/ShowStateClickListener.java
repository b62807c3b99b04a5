/*
 * Reports a tap to the title bar's rightClickListener with the flag true, the opposite of the hide
 * listeners; with no listener set, nothing happens.
 */
package com.melbeza.steel.hrd.my_inquire.widget;

import android.view.View;

class ShowStateClickListener implements View.OnClickListener {
    final InquireInfoTitleBar titleBar;

    ShowStateClickListener(InquireInfoTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        if (titleBar.rightClickListener != null) {
            titleBar.rightClickListener.onRightClick(true);
        }
    }
}
