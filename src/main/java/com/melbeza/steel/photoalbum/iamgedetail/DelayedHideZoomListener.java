/*
 * When a zoom ends, waits 100 ms and then, through RemoveHideCallbackRunnable, removes any
 * pendingTask still queued on the fragment's handler, such as one a click posted.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import com.melbeza.steel.photoalbum.zoomable.ZoomableDraweeView;

class DelayedHideZoomListener implements  ZoomableDraweeView.ZoomEndListener{
    final ImageDetailFragment fragment;

    DelayedHideZoomListener(ImageDetailFragment imageDetailFragment){
        this.fragment = imageDetailFragment;
    }


    @Override
    public void onZoomEnd() {
        fragment.handler.postDelayed(new RemoveHideCallbackRunnable(this), 100);
    }
}
