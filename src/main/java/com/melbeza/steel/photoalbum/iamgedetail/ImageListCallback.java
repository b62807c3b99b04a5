/*
 * Receives a list of image paths from a network call. Each path becomes a normal-format ImageInfo
 * appended to the activity's mediaList, and the pager is rebuilt through setupPager.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import com.melbeza.steel.libutils.model.BaseModel;
import com.melbeza.steel.libutils.net.BaseModelCallback;
import com.melbeza.steel.photoalbum.model.MediaType2;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;

import java.util.List;

class ImageListCallback extends BaseModelCallback<BaseModel<List<String>>, List<String>> {

    final PreAndDownloadImagePagerActivity activity;

    ImageListCallback(PreAndDownloadImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<String> data) {
        // A null or empty list adds nothing and leaves the pager as it was.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                PhotoAlbumHelper.ImageInfo imageInfo = new PhotoAlbumHelper.ImageInfo();
                imageInfo.setPath(data.get(i));
                imageInfo.setFormat(MediaType2.ImageFormat.NORMAL);

                activity.mediaList.add(imageInfo);
                // setupPager runs after each appended path, so three paths give three runs, and
                // the last one sees all three items.
                activity.setupPager();
            }

        }

    }

    @Override
    public void onFail(String errorMessage) {
        super.onFail(errorMessage);
    }
}
