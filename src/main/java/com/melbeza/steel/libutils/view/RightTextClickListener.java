package com.melbeza.steel.libutils.view;

import android.view.View;

class RightTextClickListener implements View.OnClickListener {

    final MessageTitleBar titleBar;

    RightTextClickListener(MessageTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        if (titleBar.rightClickListener != null) {
            titleBar.rightClickListener.onRightClick();
        }
    }
}
