/*
 * Closes the fragment's host activity when run. A PreAndDownloadImagePagerActivity closes through
 * finishWithResult, so its delete-mode result is set first. Any other activity simply finishes,
 * and a detached fragment does nothing.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import android.app.Activity;

/**
 * 关闭图片详情所在的Activity
 */
class ExitActivityRunnable implements Runnable {

    final ImageDetailFragment fragment;

    ExitActivityRunnable(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (activity != null){
            if (activity instanceof PreAndDownloadImagePagerActivity) {
                PreAndDownloadImagePagerActivity pagerActivity = (PreAndDownloadImagePagerActivity) activity;
                pagerActivity.finishWithResult();
            } else {
                activity.finish();
            }
        }
    }
}
