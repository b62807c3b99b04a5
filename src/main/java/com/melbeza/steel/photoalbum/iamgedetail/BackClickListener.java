/*
 * Forwards the title bar's back tap to the activity's onBackPressed, so it behaves exactly like
 * the system back key.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import com.melbeza.steel.libutils.view.Titlebar;

class BackClickListener implements Titlebar.OnBackClickListener {

    final PreAndDownloadImagePagerActivity activity;

    BackClickListener(PreAndDownloadImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }
}
