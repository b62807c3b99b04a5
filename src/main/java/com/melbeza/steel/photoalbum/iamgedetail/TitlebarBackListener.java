/*
 * Closes the selection screen on a title bar back tap. When showModel is 2, it first sets the
 * original-selection result through setOriginResult.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import com.melbeza.steel.libutils.view.Titlebar;

class TitlebarBackListener implements Titlebar.OnBackClickListener {

    final ImageSelectPagerActivity activity;

    TitlebarBackListener(ImageSelectPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        if (activity.showModel == 2) {
            activity.setOriginResult();
        }
        activity.finish();
    }
}
