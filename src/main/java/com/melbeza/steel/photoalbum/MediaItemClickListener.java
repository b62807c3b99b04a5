/*
 * Maps a click on the media grid to an action. Item types 3 and 4 are ignored; when the camera
 * icon is shown, position 3 calls onNextClicked. Other positions are turned into an index into the
 * media list and passed to the image or video handler.
 */
package com.melbeza.steel.photoalbum;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;

class MediaItemClickListener implements OnItemClickListener {

    final BasePhotoAlbumActivity activity;

    /* package */ MediaItemClickListener(BasePhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int type = activity.mediaAdapter.getItemViewType(position);
        if (type == 3 || type == 4) {
            return;
        }
        if (activity.showCameraIcon && position == 3) {
            activity.onNextClicked();
            return;
        }
        int index;
        // With the camera icon, position 5 gives index 5 - 3 - 1 = 1. Without it, position 5 gives
        // index 2. The extra 1 skips the camera cell.
        if (activity.showCameraIcon) {
            index = (position - 3 - 1);
        } else {
            index = position - 3;
        }
        PhotoAlbumHelper.MediaInfo info = activity.mediaAdapter.getMediaList().get(index);
        // Items that are neither ImageInfo nor VideoInfo, or are null, are ignored.
        if (info != null && info instanceof PhotoAlbumHelper.ImageInfo) {
            activity.onImageClicked((PhotoAlbumHelper.ImageInfo) info, index);
        } else if (info != null && info instanceof PhotoAlbumHelper.VideoInfo) {
            activity.onVideoClicked((PhotoAlbumHelper.VideoInfo) info, index);
        }
    }
}
