/*
 * Reports an analytics event through UMADplus when the title bar's right button is tapped, then
 * asks the activity to show its delete confirmation dialog.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import com.umeng.analytics.dplus.UMADplus;
import com.melbeza.steel.libutils.view.Titlebar;

class TrackClickListener implements Titlebar.OnRightClickListener {

    final PreAndDownloadImagePagerActivity activity;

    TrackClickListener(PreAndDownloadImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        UMADplus.track(activity.getApplication(),"");
        activity.showDeleteConfirmDialog();
    }
}
