/*
 * Handles the two actions of the avatar dialog that AvatarPresenter.showPhotoChoice builds:
 * picking a new avatar through the album page, or saving the current avatar to
 * FileCache.cacheFile. Saving depends on state kept by AvatarPresenter and ImageLoadListener, so
 * the result changes with whether the last loadImage call reached its final image.
 */
package com.melbeza.steel.photoalbum.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.melbeza.steel.image.cache.ImageSaver;
import com.melbeza.steel.libutils.utils.ActivityAnimUtils;
import com.melbeza.steel.libutils.utils.DigitsUtils;
import com.melbeza.steel.libutils.utils.ImageUtils;
import com.melbeza.steel.photoalbum.R;
import com.melbeza.steel.photoalbum.util.FileCache;

import java.io.File;

class AvatarChoiceListener implements HeaderDialog.HeaderDialogListener {
    final AvatarPresenter presenter;
    final String userId;


    AvatarChoiceListener(AvatarPresenter presenter, String userId) {
        this.presenter = presenter;
        this.userId = userId;
    }


    @Override
    public void onChangeHeader() {
        //更换头像
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the album page through its deep link with photo_is_show_camera_icon set and
        // photo_select_number of 1; the result comes back to the activity under request code 8214.
        intent.setData(Uri.parse("melbeza://photoalbum"));
        intent.putExtra("photo_is_show_camera_icon", true);
        intent.putExtra("photo_select_number", 1);
        presenter.activity.startActivityForResult(intent, 8214);
        ActivityAnimUtils.applyOpenAnim(presenter.activity);
    }


    @Override
    public void onSaveHeader() {
        File destFile = FileCache.cacheFile;
        // The image at imageUrl is copied only once the avatar has finished loading; otherwise a
        // bundled default image is written to the same file.
        if (presenter.imageLoaded) {
            ImageSaver.copyCachedImage(presenter.activity, presenter.imageUrl, destFile);
            return;
        }
        Bitmap srcBitmap = null;
        // A non-empty, all-digit userId selects chat_img_visitor_default; any other value,
        // including null or empty, selects chat_img_customer_default. Nothing is saved if decoding
        // returns null.
        if (!TextUtils.isEmpty(userId) && DigitsUtils.isDigits(userId)) {
            srcBitmap = BitmapFactory.decodeResource(presenter.activity.getResources(), R.drawable.chat_img_visitor_default);
        } else {
            srcBitmap = BitmapFactory.decodeResource(presenter.activity.getResources(), R.drawable.chat_img_customer_default);
        }
        if (srcBitmap != null) {
            ImageUtils.saveBitmapToGallery(srcBitmap, destFile, presenter.activity);
        }
    }
}
