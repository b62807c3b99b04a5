/*
 * Remembers the last scroll state in the activity's scrollPosition and refreshes the media grid
 * when a fling comes to rest.
 */
package com.melbeza.steel.photoalbum;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/* package */class ListScrollListener implements OnScrollListener {

    final BasePhotoAlbumActivity activity;

    /* package */ListScrollListener(BasePhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
         // Only a fling that stops triggers a refresh. A finger scroll that ends in idle does not.
         if (activity.scrollPosition == OnScrollListener.SCROLL_STATE_FLING &&
                scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
             activity.mediaAdapter.notifyDataSetChanged();
        }
        // Must run after the comparison above, because that check needs the previous state.
        activity.scrollPosition = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
