/*
 * Whichever dialog button is pressed, saves the image URL given at construction through the
 * fragment's saveImage, passing the fragment's current activity.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import android.content.DialogInterface;

class SaveImageDialogListener implements  DialogInterface.OnClickListener {
    final ImageDetailFragment fragment;
    final String imageUrl;

    SaveImageDialogListener(ImageDetailFragment fragment, String originImageUrl){
        this.fragment = fragment;
        this.imageUrl = originImageUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.saveImage(fragment.getActivity(), imageUrl);
  }
}
