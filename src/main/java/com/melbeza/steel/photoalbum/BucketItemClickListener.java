/*
 * Turns a click in the bucket list into a call to select that album, ignoring clicks on header
 * rows or on rows past the last bucket.
 */
package com.melbeza.steel.photoalbum;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class BucketItemClickListener implements OnItemClickListener {

    final BasePhotoAlbumActivity activity;

    /* package */ BucketItemClickListener(BasePhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with one header and five buckets, positions 1 through 5 are accepted and map to
        // bucket 0 through 4. Position 0 and position 6 are ignored.
        if (position >= activity.bucketListView.getHeaderViewsCount()
                && position < (activity.bucketListView.getHeaderViewsCount() + activity.bucketAdapter.getBuckets()
                        .size())) {
            activity.selectBucket(position - activity.bucketListView.getHeaderViewsCount(), false);
        }
    }
}
