/*
 * Passes every click on the guide screen's start view to the activity's handleEnvSwitchClick.
 */
package com.melbeza.steel.im.login;

import android.view.View;

class GuideStartListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideStartListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
       activity.handleEnvSwitchClick();
    }
}
