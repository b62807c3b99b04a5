/*
 * On a long press, opens the fragment's save dialog with "gif" for GIF media and "big" for any
 * other format.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import android.view.View;

import com.melbeza.steel.photoalbum.model.MediaType2;

class ImageLongClickListener implements  View.OnLongClickListener {
    final ImageDetailFragment fragment;

    ImageLongClickListener(ImageDetailFragment imageDetailFragment){
        this.fragment = imageDetailFragment;
    }

    @Override
    public boolean onLongClick(View view) {
        if (fragment.mediaInfo.getImageFormat() == MediaType2.ImageFormat.GIF) {
            fragment.showSaveDialog("gif");
        } else {
            fragment.showSaveDialog("big");
        }
        // Returning false leaves the long click unconsumed, so the view's default long-click
        // handling can still run.
        return false;
    }
}
