/*
 * Shows an image in the fragment's upload view. It stops the progress indicator, makes the view
 * clickable, shows the close icon only if requested, and loads the image from the parsed URI
 * string.
 */
package com.melbeza.steel.order.fragment;

import android.net.Uri;

class ShowImageRunnable implements Runnable {

    final PayMaterialFragment fragment;

    final boolean closeVisible;
    final String imageUri;

    ShowImageRunnable(PayMaterialFragment fragment, boolean closeVisible, String imageUri) {
        this.fragment = fragment;
        this.closeVisible = closeVisible;
        this.imageUri = imageUri;
    }

    @Override
    public void run() {
        fragment.uploadView.setClickable(true);
        fragment.uploadView.setCloseVisible(closeVisible);
        fragment.uploadView.setUploadingProgressVisible(false);
        Uri uri = Uri.parse(imageUri);
        fragment.uploadView.setImageURI(uri);
    }
}
