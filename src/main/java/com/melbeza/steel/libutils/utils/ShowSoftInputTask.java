/*
 * TimerTask that, when its timer fires, gets the InputMethodManager from the stored context and
 * asks it, with no flags, to show the soft keyboard for the stored view.
 */
package com.melbeza.steel.libutils.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowSoftInputTask extends TimerTask {

    final Context context;
    final View view;

    ShowSoftInputTask(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Runs on the Timer's own thread rather than the UI thread.
     */
    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }
}
