/*
 * Back control handler: the title bar's backCallback takes over when set, and otherwise the
 * context activity is finished.
 */
package com.melbeza.steel.hrd.my_inquire.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class BackOrFinishClickListener implements View.OnClickListener {
    final InquireInfoTitleBar titleBar;
    final Context context;

    BackOrFinishClickListener(InquireInfoTitleBar titleBar, Context context) {
        this.titleBar = titleBar;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (titleBar.backCallback != null) {
            titleBar.backCallback.onBack();
        } else {
            // The context must be an Activity here, or this cast throws ClassCastException.
            Activity activity = (Activity) context;
            activity.finish();
        }
    }
}
