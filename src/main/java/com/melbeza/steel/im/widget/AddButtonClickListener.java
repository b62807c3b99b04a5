package com.melbeza.steel.im.widget;

import android.view.View;

import com.melbeza.steel.R;

/**
 * The Class AddButtonClickListener.
 */
class AddButtonClickListener implements View.OnClickListener {

    final UploadImageView uploadImageView;

    final View.OnClickListener l;

    /**
     * Instantiates a new add button click listener.
     *
     * @param uploadImageView the upload image view
     * @param l               the l
     */
    AddButtonClickListener(UploadImageView uploadImageView, View.OnClickListener l) {
        this.uploadImageView = uploadImageView;
        this.l = l;
    }

    @Override
    public void onClick(View v) {
        // The wrapped listener runs first. Then the view resets: the add button is shown, the
        // image is cleared and an add icon is chosen.
        l.onClick(v);
        uploadImageView.setAddButtonVisible(true);
        uploadImageView.imageView.setImageResource(0);
        // A defaultAddIcon of 0 means no resource was given, so the built-in small add image is
        // used.
        if (uploadImageView.defaultAddIcon != 0) {
            uploadImageView.addButton.setCompoundDrawablesWithIntrinsicBounds(0, uploadImageView.defaultAddIcon, 0, 0);
        } else {
            uploadImageView.addButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.add_image_small, 0, 0);
        }
    }
}
