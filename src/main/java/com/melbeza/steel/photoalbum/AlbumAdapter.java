/*
 * Adapter that shows a list of photo albums as rows with a cover image, name, count and highlight
 * state. setBuckets stores the caller's list and moves the first camera-folder bucket to the third
 * slot. getView then binds each row, writes the row's position into that AlbumInfo's index, and
 * highlights the row whose index equals selectedIndex. setSelectedBucketId and updateBucketCount
 * find albums by that stored index, so the values they see are the ones the last getView pass
 * wrote.
 */
package com.melbeza.steel.photoalbum;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends BaseAdapter {
    /**
     * The external storage path is read once, when the class loads. Camera detection compares
     * bucket paths as exact strings against this prefix plus a folder name, so a path with a
     * trailing slash or another storage root does not match.
     */
    private static final String DCIM_DIR = Environment.getExternalStorageDirectory().getPath() + "/DCIM/";
    private static final String CAMERA_FOLDER = "Camera";
    private static final String MEDIA_FOLDER = "100MEDIA";
    private static final String ANDRO_FOLDER = "100ANDRO";
    private LayoutInflater inflater;

    /**
     * setBuckets replaces this reference with the caller's own list, so moveCameraBucketToTop
     * reorders that same list object.
     */
    private List<PhotoAlbumHelper.AlbumInfo> buckets = new ArrayList<PhotoAlbumHelper.AlbumInfo>();
    /**
     * Defaults to 0, so the first row is highlighted until a selection is set. It is compared with
     * AlbumInfo.getIndex, not with a list position directly.
     */
    private int selectedIndex;
    private ImageLoader imageLoader;
    private Context context;

    public AlbumAdapter(Context context, ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    // Moves the first camera bucket found to the third position of the list.
    private void moveCameraBucketToTop() {
        if (buckets == null) {
            return;
        }
        int cameraPos = -1;
        PhotoAlbumHelper.AlbumInfo cameraDir = null;
        // The loop stops at the first match, so only one bucket is moved even when several camera
        // folders exist.
        for (int i = 0, s = buckets.size(); i < s; i++) {
            String dir = buckets.get(i).getPath();
            String cameraPath = DCIM_DIR + CAMERA_FOLDER;
            String androDir = DCIM_DIR + ANDRO_FOLDER;
            String mediaDir = DCIM_DIR + MEDIA_FOLDER;
            if (cameraPath.equals(dir) || androDir.equals(dir) || mediaDir.equals(dir)) {
                cameraDir = buckets.get(i);
                cameraPos = i;
                break;
            }
        }

        if (cameraDir != null) {
            buckets.remove(cameraPos);
            // Example: [A, Camera, B, C] becomes [A, B, C] after the removal, then [A, B, Camera,
            // C]. [Camera, A] becomes [A], which has fewer than two items, so the result is [A,
            // Camera].
            if (buckets.size() >= 2) {
                buckets.add(2, cameraDir);
            } else {
                buckets.add(cameraDir);
            }
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Redraws the rows so the highlight moves. setSelectedBucketId below does not call this,
        // so its caller must refresh the list itself.
        notifyDataSetChanged();
    }

    /** 选中 bucket id 对应的相册 */
    public void setSelectedBucketId(int bucketId) {
        for (PhotoAlbumHelper.AlbumInfo bucket : buckets) {
            if (bucket.getBucketId() == bucketId) {
                // Takes the album's stored index, which getView sets to its row position, instead
                // of the loop position.
                selectedIndex = bucket.getIndex();
                return;
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getCount() {
        return buckets.size();
    }

    @Override
    public Object getItem(int position) {
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder = null;
        // A view is reused only if it is a ViewGroup. Each reused view carries the AlbumViewHolder
        // that was attached with setTag when it was inflated.
        if (convertView == null || !(convertView instanceof ViewGroup)) {
            holder = new AlbumViewHolder();
            convertView = inflater.inflate(R.layout.photo_album_listview_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.photo_album_listeview_item_image);
            holder.nameView = (TextView) convertView.findViewById(R.id.photo_album_listview_item_name);
            holder.countView = (TextView) convertView.findViewById(R.id.photo_album_listview_item_count);
            holder.selectView = (ImageView) convertView.findViewById(R.id.photo_album_listeview_item_select);

            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.photo_filter_image_empty));

            holder.selectView.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.compose_photo_filter_checkbox_checked));

            holder.nameView.setTextColor(context.getResources().getColor(R.color.main_content_text_color));
            holder.countView.setTextColor(context.getResources().getColor(R.color.main_content_text_color));
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
            // Resets the cover to the placeholder so a recycled row does not show the previous
            // album's image while the loader works.
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.photo_filter_image_empty));
        }

        PhotoAlbumHelper.AlbumInfo info = buckets.get(position);
        // Records the row position on the album. The selection and count updates elsewhere in this
        // adapter match albums by this value.
        info.setIndex(position);
        if (imageLoader != null) {
            // With no loader, the placeholder set above stays in place.
            imageLoader.loadImage(holder.imageView, info);
        }
        holder.nameView.setText(info.getName());
        holder.countView.setText(String.format(context.getString(R.string.image_album_pic_num), info.getCount()));

        if (selectedIndex == info.getIndex()) {
            convertView.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.photos_list_item_background_highlighted));
        } else {
            convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.photos_list_item_bg));
        }

        // As written, isBucketSelected returns false for every input, so the check mark is set to
        // GONE on each row.
        boolean isSelected = isBucketSelected(info.getPath(), info.getIndex());
        if (isSelected) {
            holder.selectView.setVisibility(View.VISIBLE);
        } else {
            holder.selectView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setBuckets(List<PhotoAlbumHelper.AlbumInfo> buckets) {
        this.buckets = buckets;
        moveCameraBucketToTop();
    }

    private boolean isBucketSelected(String path, int pos) {
        return false;
    }

    /**
     * Finds the album by the index recorded in getView. If no album has that index, nothing
     * changes and no refresh happens.
     */
    public void updateBucketCount(int pos, int count) {
        PhotoAlbumHelper.AlbumInfo bucket = null;
        for (PhotoAlbumHelper.AlbumInfo b : buckets) {
            if (pos == b.getIndex()) {
                bucket = b;
                break;
            }
        }

        if (bucket != null) {
            bucket.setCount(count);
            notifyDataSetChanged();
        }
    }

    public List<PhotoAlbumHelper.AlbumInfo> getBuckets() {
        // Replaces a null list with an empty one, so callers such as BucketItemClickListener can
        // call size() without a null check.
        if (buckets == null) {
            buckets = new ArrayList<PhotoAlbumHelper.AlbumInfo>();
        }
        return buckets;
    }

    /**
     * Called from getView after the placeholder is set, once for each bound row, with the row's
     * ImageView and album.
     */
    public interface ImageLoader {
        public void loadImage(ImageView imageView, PhotoAlbumHelper.AlbumInfo bucket);
    }

    /**
     * Holds the row's child views, which are found once at inflation and stored with setTag so
     * later rebinds skip findViewById.
     */
    public static final class AlbumViewHolder {
        private ImageView imageView;
        private TextView nameView;
        private TextView countView;
        private ImageView selectView;
    }

}
