/*
 * Forwards a click to the owning titlebar's rightClickListener when one is set; with none set, the
 * click is ignored.
 */
package com.melbeza.steel.libutils.view;

import android.view.View;

class TitlebarExtraClickListener implements View.OnClickListener {

    final Titlebar titlebar;

    TitlebarExtraClickListener(Titlebar titlebar) {
        this.titlebar = titlebar;
    }


    @Override
    public void onClick(View v) {
        if (titlebar.rightClickListener != null) {
            titlebar.rightClickListener.onRightClick();
        }
    }
}
