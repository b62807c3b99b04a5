/*
 * Reads the titlebar's right-click callback at click time, so a listener set after construction
 * still receives clicks; null means no action.
 */
package com.melbeza.steel.libutils.view;

import android.view.View;

class TitlebarRightClickListener implements View.OnClickListener {

    final Titlebar titlebar;

    TitlebarRightClickListener(Titlebar titlebar) {
        this.titlebar = titlebar;
    }


    @Override
    public void onClick(View v) {
        if (titlebar.rightClickListener != null) {
            titlebar.rightClickListener.onRightClick();
        }
    }
}
