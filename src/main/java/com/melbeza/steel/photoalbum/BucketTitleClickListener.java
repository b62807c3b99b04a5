/*
 * Routes clicks on the album picker's title and related views to the activity's bucket list. The
 * middle title toggles the list; the other four views only open it.
 */
package com.melbeza.steel.photoalbum;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * the listener list the click event of bucket title
 *
 */
class BucketTitleClickListener implements OnClickListener {

    final BasePhotoAlbumActivity activity;

    /* package */BucketTitleClickListener(BasePhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.photo_album_title_middle) {
            if (activity.isBucketListShown()) {
                activity.hideBucketList();
            } else {
                activity.showBucketList();
            }
        } else if (view.getId() == R.id.photo_album_bucket || view.getId() == R.id.empty_bottom
                || view.getId() == R.id.empty_title || view.getId() == R.id.photo_album_bucket_bottom) {
            if (!activity.isBucketListShown()) {
                activity.showBucketList();
            }
        }
    }
}
