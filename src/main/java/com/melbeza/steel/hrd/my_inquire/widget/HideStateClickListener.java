/*
 * Passes false to the title bar's rightClickListener, the same call as the filter variant; a
 * missing listener makes the tap a no-op.
 */
package com.melbeza.steel.hrd.my_inquire.widget;

import android.view.View;

class HideStateClickListener implements View.OnClickListener {
    final InquireInfoTitleBar titleBar;

    HideStateClickListener(InquireInfoTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        if (titleBar.rightClickListener != null) {
            titleBar.rightClickListener.onRightClick(false);
        }
    }
}
