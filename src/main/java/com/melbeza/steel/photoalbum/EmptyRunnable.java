/*
 * Runnable whose run does nothing; the activity passed in is only stored.
 */
package com.melbeza.steel.photoalbum;

class EmptyRunnable implements Runnable {

    final BasePhotoAlbumActivity activity;

    /* package */EmptyRunnable(BasePhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
