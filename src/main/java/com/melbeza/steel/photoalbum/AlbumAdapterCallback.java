/*
 * Relays events from a grid cell to the adapter that created it: image requests go to the
 * adapter's GridActionListener, and data changes notify that listener and can also refresh the
 * whole grid.
 */
package com.melbeza.steel.photoalbum;

import android.widget.ImageView;

import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;
import com.melbeza.steel.photoalbum.view.GridItemView;

class AlbumAdapterCallback implements GridItemView.GridItemCallback {

    final PhotoAlbumAdapter adapter;

    AlbumAdapterCallback(PhotoAlbumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadImage(ImageView view, PhotoAlbumHelper.MediaInfo image) {
        if(this.adapter.listener != null) {
            this.adapter.listener.loadImage(view, image);
        }
    }

    /**
     * 数据改变
     *
     * @param justRebind
     */
    @Override
    public void onDataLoaded(boolean justRebind) {
        if(this.adapter.listener != null) {
            this.adapter.listener.onDataChanged();
        }

        // A plain rebind skips notifyDataSetChanged, so a cell that refreshes its own content does
        // not redraw every visible cell.
        if(!justRebind) {
            this.adapter.notifyDataSetChanged();
        }
    }

}
