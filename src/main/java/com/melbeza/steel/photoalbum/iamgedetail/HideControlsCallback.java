/*
 * When a zoom starts, removes the fragment's pendingTask from its handler, so a task a click
 * posted does not run during the zoom.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import com.melbeza.steel.photoalbum.zoomable.ZoomTapHelper;

class HideControlsCallback implements ZoomTapHelper.ZoomStateListener {
    final ImageDetailFragment fragment;

    HideControlsCallback(ImageDetailFragment f){
        this.fragment = f;
    }

    @Override
    public void onZoomStart() {
        fragment.handler.removeCallbacks(fragment.pendingTask);
    }

}
