/*
 * Click handler for a Titlebar's back control: it calls the bar's backClickListener if one is set,
 * otherwise finishes the context when that context is an Activity, and otherwise does nothing.
 */
package com.melbeza.steel.libutils.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class TitlebarBackClickListener implements View.OnClickListener {
    final Context context;
    final Titlebar titlebar;

    TitlebarBackClickListener(Titlebar owner, Context context) {
        this.titlebar = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (titlebar.backClickListener != null) {
            titlebar.backClickListener.onBackClick();
        } else {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
