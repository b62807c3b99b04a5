/*
 * Returns the upload view to its empty state: the add button is shown, the image is cleared, the
 * view is clickable, and the progress and close icons are hidden.
 */
package com.melbeza.steel.order.fragment;

class ResetUploadRunnable implements Runnable {

    final PayMaterialFragment fragment;

    ResetUploadRunnable(PayMaterialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.uploadView.setAddButtonVisible(true);
        fragment.uploadView.clearImage();
        fragment.uploadView.setClickable(true);
        fragment.uploadView.setUploadingProgressVisible(false);
        fragment.uploadView.setCloseVisible(false);
    }
}
