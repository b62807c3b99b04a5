/*
 * Same behaviour as ShowSoftInputTask: when its timer fires, it fetches the InputMethodManager
 * from the stored context and requests the soft keyboard for the stored view, passing no flags.
 */
package com.melbeza.steel.libutils.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowSoftInputTaskCopy extends TimerTask {

    final Context context;
    final View view;

    ShowSoftInputTaskCopy(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }
}
