/*
 * Routes IdentifyActivity's title-bar back click to the activity's handleBackPress method, which
 * decides what happens next.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.libutils.view.Titlebar;

class TitlebarBackListener implements Titlebar.OnBackClickListener {
    final IdentifyActivity activity;

    TitlebarBackListener(IdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.handleBackPress();
    }
}
