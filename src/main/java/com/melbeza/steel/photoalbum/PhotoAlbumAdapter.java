/*
 * Feeds a grid with a fixed layout: three top spacer cells, an optional camera cell, then one cell
 * per media item. Positions map to list indexes by subtracting that leading offset, so getCount,
 * getItem and getItemViewType must agree on it. setMode sets the camera mode, item width and
 * GridActionListener, then redraws. The listener picks the camera icon and, through
 * AlbumAdapterCallback, loads each cell's image.
 */
package com.melbeza.steel.photoalbum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;
import com.melbeza.steel.photoalbum.view.GridItemView;
import com.melbeza.steel.photoalbum.view.ImageSquareGridViewItem;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumAdapter extends BaseAdapter{
    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_TOP_SPACER = 3;
    public static final int TYPE_BOTTOM_SPACER = 4;
    public static final int TYPE_EXTRA = 5;

    public static final int MAX_SELECTABLE = 9;

    private LayoutInflater inflater;
    /**
     * setMediaList stores the caller's list itself, so later changes to that list show up at the
     * next redraw.
     */
    private java.util.List<PhotoAlbumHelper.MediaInfo> mediaList = new ArrayList<PhotoAlbumHelper.MediaInfo>();
    private int itemWidth;
    private int extraHeight;
    private Context context;
    GridActionListener listener = null;

    public PhotoAlbumAdapter(Context context){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    private CameraMode cameraMode = CameraMode.NONE;

    private boolean multiSelect = false;

    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    public int getCount() {
        if (cameraMode != CameraMode.NONE) {
            // The count is the items plus three spacers, plus one for the camera cell; 10 items
            // with a camera give 14.
            return mediaList.size()+3 + 1;
        }

        return mediaList.size()+3;
    }

    @Override
    public PhotoAlbumHelper.MediaInfo getItem(int position) {
        if (cameraMode != CameraMode.NONE) {
            // The index is the position minus the offset: with a camera, position 4 maps to item
            // 0; without one, position 3 does.
            return mediaList.get(position-3-1);
        }

        return mediaList.get(position-3);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < 3) {
            return TYPE_TOP_SPACER;
        }

        if (cameraMode != CameraMode.NONE) {
            if (position == 3) {
                return TYPE_CAMERA;
            }

            if (position >= mediaList.size()+3+1) {
                return TYPE_BOTTOM_SPACER;
            }
        } else {
            if (position >= mediaList.size()+3){
                return TYPE_BOTTOM_SPACER;
            }
        }

        PhotoAlbumHelper.MediaInfo media = getItem(position);

        if (media != null) {
            // Media type 2 draws as a video cell; any other type draws as an image cell.
            if (media.getType() == 2) {

                return TYPE_VIDEO;
            }

            return TYPE_IMAGE;
        }

        // A null item falls back to a bottom spacer.
        return TYPE_BOTTOM_SPACER;
    }

    private boolean hasValidPath(String path) {
        return false;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        // Top spacers are built before the type switch and never reuse the recycled view. Their
        // height is the title bar height plus extraHeight.
        if (position < 3) {
            View topSpacer = new View(context);

            topSpacer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,context.getResources().getDimensionPixelSize(R.dimen.baselayout_title_height) + extraHeight));

            return topSpacer;
        }

        int type = this.getItemViewType(position);
        switch (type) {
            case TYPE_CAMERA:
                if (v == null) {
                    v = inflater.inflate(R.layout.photo_album_camera_item, null);
                }

                ImageView iv = (ImageView) v.findViewById(R.id.photo_album_grideview_camera_image);
                iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.compose_photo_photograph_background));
                // listener must be set through setMode before a camera cell is drawn, because it
                // is used here without a null check.
                if (listener.isVideoMode()) {
                    iv.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_video_album_camera));
                } else {
                    iv.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_photo_album_camera));
                }

                return v;

            case TYPE_BOTTOM_SPACER:
                // Spacer positions before the last mod positions become square blanks that fill
                // out the last row, and the last mod positions get a fixed-height bottom view. For
                // 14 cells mod is 2, so position 11 becomes a square blank while 12 and 13 become
                // bottom views.
                int mod = getCount() % 3;
                View placeHolder;
                //占位符
                if (mod!=0 && (getCount()-position)>mod) {
                    placeHolder = new ImageSquareGridViewItem(context);
                    placeHolder.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    placeHolder = new View(context);
                    placeHolder.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.photo_album_bottom_height)));
                }

                return placeHolder;

            case TYPE_TOP_SPACER:
                View topSpacer = new View(context);
                topSpacer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,context.getResources().getDimensionPixelSize(R.dimen.baselayout_title_height) + extraHeight));

                return topSpacer;

            case TYPE_IMAGE:
            case TYPE_VIDEO:
                GridItemView itemView ;
                if (v == null) {
                    itemView = new GridItemView(context);
                } else {
                    itemView = (GridItemView)v;
                }

                // Images and videos share the grid cell.
                PhotoAlbumHelper.MediaInfo data = getItem(position);

                if (data != null) {
                    // The item records its adapter position, which includes the leading offset.
                    data.setPosition(position);
                }

                // Each bind gets a fresh callback tied to this adapter.
                itemView.bind(data, itemWidth, new AlbumAdapterCallback(this));
                return itemView;
        }

        return null;
    }

    public void setMode(CameraMode cameraMode, boolean multiSelect, int itemWidth, GridActionListener listener){
        this.multiSelect =multiSelect;
        this.cameraMode = cameraMode;
        this.itemWidth = itemWidth;
        this.listener = listener;
        // The count and view types depend on cameraMode, so the grid is redrawn at once.
        this.notifyDataSetChanged();
    }

    public void setMediaList(List<PhotoAlbumHelper.MediaInfo> list){
        // This does not redraw; callers must notify the grid after setting a new list.
        this.mediaList = list;
    }

    public List<PhotoAlbumHelper.MediaInfo> getMediaList(){
        if(mediaList==null){
            // A null list is replaced with an empty one, so callers always get a list to add to.
            mediaList = new ArrayList<>();
        }

        return mediaList;
    }

    public void onReset(){

    }

    public void onPositionChanged(int pos){
    }

    public interface GridActionListener{
        void loadImage(ImageView imageView, PhotoAlbumHelper.MediaInfo media);
        void onDataChanged();
        boolean isVideoMode();
    }

    public enum CameraMode{
        NONE,
        CAMERA_PHOTO,
        CAMERA_VIDEO,
    }
}
