package com.melbeza.steel.photoalbum.presenter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.melbeza.steel.photoalbum.model.MediaType2;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从系统媒体库读取相册（按 bucket 分组）与其中的图片、视频
 */
public class PhotoAlbumHelper {
    /** 媒体类型：图片 */
    public static final int TYPE_IMAGE = 1;
    /** 媒体类型：视频 */
    public static final int TYPE_VIDEO = 2;
    /** "全部"相册的 bucket id，不按 bucket 过滤 */
    public static final int ALL_BUCKET_ID = 0;
    /** 缩略图解码的最大边长 */
    private static final int THUMB_MAX_SIZE = 240;

    /** 按 bucket 读取媒体 */
    public interface MediaQuery extends Serializable {
        List<MediaInfo> query(Context context, int bucketId);
    }

    public static class MediaInfo implements Parcelable, Serializable {
        private int id;
        private long time;
        private boolean checked;
        private boolean selected;
        private int width;
        private int height;
        private int orientation;
        private boolean edited;
        private String path;
        private String url;
        private long size;
        private long fileSize;
        private int position;
        private MediaType2.ImageFormat format;

        public int getType() {
            return TYPE_IMAGE;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getOrientation() {
            return orientation;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }

        public boolean isEdited() {
            return edited;
        }

        public void setEdited(boolean edited) {
            this.edited = edited;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        /** 本地文件路径，与 getPath 相同 */
        public String getLocalPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.path = this.url = url;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public MediaType2.ImageFormat getFormat() {
            return format;
        }

        public void setFormat(MediaType2.ImageFormat format) {
            this.format = format;
        }

        public MediaType2.ImageFormat getImageFormat() {
            return format;
        }

        public void setImageFormat(MediaType2.ImageFormat format) {
            this.format = format;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /** 前六个字段的写入顺序与 ImageInfoCreator / VideoInfoCreator 的读取顺序一致 */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeLong(time);
            dest.writeBooleanArray(new boolean[]{checked});
            dest.writeInt(width);
            dest.writeInt(height);
            dest.writeInt(orientation);
            dest.writeBooleanArray(new boolean[]{edited});
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MediaInfo) || path == null) {
                return false;
            }
            return path.equals(((MediaInfo) o).path) && getType() == ((MediaInfo) o).getType();
        }

        @Override
        public int hashCode() {
            return path == null ? 0 : path.hashCode();
        }
    }

    public static class ImageInfo extends MediaInfo {
        public static final Parcelable.Creator<ImageInfo> CREATOR = new ImageInfoCreator();

        private boolean cropped;
        private boolean gif;
        private transient Bitmap imageBitmap;

        public boolean isCropped() {
            return cropped;
        }

        public void setCropped(boolean cropped) {
            this.cropped = cropped;
        }

        public boolean isGif() {
            return gif;
        }

        public void setGif(boolean gif) {
            this.gif = gif;
        }

        public MediaType2.ImageFormat getSource() {
            return getFormat();
        }

        public void setSource(MediaType2.ImageFormat source) {
            setFormat(source);
        }

        public Bitmap getImageBitmap() {
            return imageBitmap;
        }

        public void setImageBitmap(Bitmap imageBitmap) {
            this.imageBitmap = imageBitmap;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(getPath());
            dest.writeBooleanArray(new boolean[]{cropped});
            MediaType2.ImageFormat format = getFormat();
            dest.writeInt(format == null ? 0 : format.ordinal());
            dest.writeLong(getSize());
        }
    }

    public static class VideoInfo extends MediaInfo {
        public static final Parcelable.Creator<VideoInfo> CREATOR = new VideoInfoCreator();

        private String thumbPath;
        private long duration;
        private String title;

        @Override
        public int getType() {
            return TYPE_VIDEO;
        }

        public String getThumbPath() {
            return thumbPath;
        }

        public void setThumbPath(String thumbPath) {
            this.thumbPath = thumbPath;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(thumbPath);
            dest.writeString(getPath());
            dest.writeLong(getSize());
            dest.writeLong(duration);
            dest.writeString(title);
        }
    }

    /** 一个相册（bucket）：名称、媒体数、封面及读取其内容的查询 */
    public static class AlbumInfo implements Serializable {
        private int bucketId;
        private String name;
        private int count;
        private String coverPath;
        private int position;
        private int index;
        private MediaQuery query;

        public int getBucketId() {
            return bucketId;
        }

        public void setBucketId(int bucketId) {
            this.bucketId = bucketId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        /** 相册的路径即封面路径 */
        public String getPath() {
            return coverPath;
        }

        /** 封面缩略图的缓存键 */
        public String getCode() {
            return coverPath;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public MediaQuery getQuery() {
            return query;
        }

        public void setQuery(MediaQuery query) {
            this.query = query;
        }
    }

    static final class ImageQuery implements MediaQuery {
        @Override
        public List<MediaInfo> query(Context context, int bucketId) {
            return new ArrayList<MediaInfo>(queryImages(context, bucketId));
        }
    }

    static final class VideoQuery implements MediaQuery {
        @Override
        public List<MediaInfo> query(Context context, int bucketId) {
            return new ArrayList<MediaInfo>(queryVideos(context, bucketId));
        }
    }

    static final class AllQuery implements MediaQuery {
        @Override
        public List<MediaInfo> query(Context context, int bucketId) {
            List<MediaInfo> list = new ArrayList<>();
            list.addAll(queryImages(context, bucketId));
            list.addAll(queryVideos(context, bucketId));
            return list;
        }
    }

    public static List<AlbumInfo> getAllBuckets(Context context) {
        List<AlbumInfo> images = getImageBuckets(context, false);
        List<AlbumInfo> videos = getVideoBuckets(context, false);
        List<AlbumInfo> result = new ArrayList<>();
        AlbumInfo all = new AlbumInfo();
        all.setBucketId(ALL_BUCKET_ID);
        all.setName("");
        all.setQuery(new AllQuery());
        int count = 0;
        for (AlbumInfo album : images) {
            count += album.getCount();
        }
        for (AlbumInfo album : videos) {
            count += album.getCount();
        }
        all.setCount(count);
        if (!images.isEmpty()) {
            all.setCoverPath(images.get(0).getCoverPath());
        } else if (!videos.isEmpty()) {
            all.setCoverPath(videos.get(0).getCoverPath());
        }
        result.add(all);
        result.addAll(images);
        result.addAll(videos);
        for (int i = 0; i < result.size(); i++) {
            result.get(i).setPosition(i);
        }
        return result;
    }

    /** withAll 为 true 时第一项是包含全部图片的相册 */
    public static List<AlbumInfo> getImageBuckets(Context context, boolean withAll) {
        return buildBuckets(queryImages(context, ALL_BUCKET_ID), new ImageQuery(), withAll);
    }

    public static List<AlbumInfo> getVideoBuckets(Context context, boolean withAll) {
        return buildBuckets(queryVideos(context, ALL_BUCKET_ID), new VideoQuery(), withAll);
    }

    private static List<AlbumInfo> buildBuckets(List<? extends MediaInfo> medias, MediaQuery query, boolean withAll) {
        Map<Integer, AlbumInfo> buckets = new LinkedHashMap<>();
        for (MediaInfo media : medias) {
            int bucketId = bucketIdOf(media.getPath());
            AlbumInfo album = buckets.get(bucketId);
            if (album == null) {
                album = new AlbumInfo();
                album.setBucketId(bucketId);
                File parent = new File(media.getPath()).getParentFile();
                album.setName(parent == null ? "" : parent.getName());
                album.setCoverPath(media.getPath());
                album.setQuery(query);
                buckets.put(bucketId, album);
            }
            album.setCount(album.getCount() + 1);
        }
        List<AlbumInfo> result = new ArrayList<>();
        if (withAll) {
            AlbumInfo all = new AlbumInfo();
            all.setBucketId(ALL_BUCKET_ID);
            all.setName("");
            all.setCount(medias.size());
            all.setCoverPath(medias.isEmpty() ? null : medias.get(0).getPath());
            all.setQuery(query);
            result.add(all);
        }
        result.addAll(buckets.values());
        for (int i = 0; i < result.size(); i++) {
            result.get(i).setPosition(i);
        }
        return result;
    }

    /** 与系统媒体库相同：bucket id 是父目录路径小写后的 hashCode */
    private static int bucketIdOf(String path) {
        File parent = new File(path).getParentFile();
        return parent == null ? 0 : parent.getAbsolutePath().toLowerCase().hashCode();
    }

    private static Cursor query(Context context, Uri uri, String[] projection) {
        try {
            return context.getContentResolver().query(uri, projection, null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static List<ImageInfo> queryImages(Context context, int bucketId) {
        List<ImageInfo> list = new ArrayList<>();
        Cursor cursor = query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.ORIENTATION,
                MediaStore.Images.Media.SIZE});
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (!isValidPath(path) || (bucketId != ALL_BUCKET_ID && bucketIdOf(path) != bucketId)) {
                    continue;
                }
                ImageInfo info = new ImageInfo();
                info.setId(cursor.getInt(0));
                info.setPath(path);
                info.setTime(cursor.getLong(2));
                info.setWidth(cursor.getInt(3));
                info.setHeight(cursor.getInt(4));
                info.setOrientation(cursor.getInt(5));
                info.setSize(cursor.getLong(6));
                info.setFileSize(cursor.getLong(6));
                boolean gif = path.toLowerCase().endsWith(".gif");
                info.setGif(gif);
                info.setFormat(gif ? MediaType2.ImageFormat.GIF : MediaType2.ImageFormat.NORMAL);
                info.setPosition(list.size());
                list.add(info);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    static List<VideoInfo> queryVideos(Context context, int bucketId) {
        List<VideoInfo> list = new ArrayList<>();
        Cursor cursor = query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE});
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (!isValidPath(path) || (bucketId != ALL_BUCKET_ID && bucketIdOf(path) != bucketId)) {
                    continue;
                }
                VideoInfo info = new VideoInfo();
                info.setId(cursor.getInt(0));
                info.setPath(path);
                info.setTime(cursor.getLong(2));
                info.setWidth(cursor.getInt(3));
                info.setHeight(cursor.getInt(4));
                info.setSize(cursor.getLong(5));
                info.setFileSize(cursor.getLong(5));
                info.setDuration(cursor.getLong(6));
                info.setTitle(cursor.getString(7));
                info.setPosition(list.size());
                list.add(info);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** 路径非空且指向一个非空文件 */
    public static boolean isValidPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    /** 按缩略图尺寸采样解码本地图片，失败时返回 null */
    public static Bitmap loadLocalBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= THUMB_MAX_SIZE && options.outHeight / (sample * 2) >= THUMB_MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
