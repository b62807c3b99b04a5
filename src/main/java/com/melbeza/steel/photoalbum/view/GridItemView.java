package com.melbeza.steel.photoalbum.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melbeza.steel.photoalbum.R;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;

/**
 * 相册网格中的一张图片或视频：正方形缩略图，已选中时右上角显示勾选标记
 */
public class GridItemView extends FrameLayout {

    public interface GridItemCallback {
        void onLoadImage(ImageView view, PhotoAlbumHelper.MediaInfo image);

        void onDataLoaded(boolean justRebind);
    }

    private final ImageView imageView;
    private final ImageView checkView;
    private PhotoAlbumHelper.MediaInfo image;

    public GridItemView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundResource(R.drawable.photos_list_item_bg);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        checkView = new ImageView(context);
        checkView.setImageResource(R.drawable.compose_photo_filter_checkbox_checked);
        int size = getResources().getDimensionPixelSize(R.dimen.photo_album_check_size);
        addView(checkView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    public PhotoAlbumHelper.MediaInfo getImage() {
        return image;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /** The cell is as wide as its grid column and square; itemWidth (what setMode was handed) doesn't size it. */
    public void bind(PhotoAlbumHelper.MediaInfo image, int itemWidth, GridItemCallback callback) {
        boolean justRebind = this.image == image;
        this.image = image;
        checkView.setVisibility(image != null && image.isSelected() ? VISIBLE : GONE);
        if (image == null) {
            imageView.setImageDrawable(null);
            return;
        }
        if (callback != null) {
            if (!justRebind) {
                imageView.setImageResource(R.drawable.photo_filter_image_empty);
            }
            callback.onLoadImage(imageView, image);
        }
    }
}
