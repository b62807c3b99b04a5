/*
 * Holds the media chosen in the album as one serializable list, which starts empty with multiple
 * selection allowed. The image and video views are filtered copies, while getList and its aliases
 * hand out the live list. allowMultiple is only stored and returned; addMedia accepts any number
 * of items, duplicates included.
 */
package com.melbeza.steel.photoalbum.presenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MediaSelection implements Serializable {

    private static final long serialVersionUID = 5610394724150394739L;

    private boolean allowMultiple;
    /**
     * Set in the constructor and never reassigned by this class.
     */
    private List<PhotoAlbumHelper.MediaInfo> mediaList;

    public MediaSelection() {
        allowMultiple = true;
        mediaList = new ArrayList<>();
    }

    public List<PhotoAlbumHelper.MediaInfo> getMediaList() {
        return mediaList;
    }

    public List<PhotoAlbumHelper.ImageInfo> getImageList() {
        // Returns a new list in the selection's order, so adding to it or removing from it leaves
        // the selection unchanged.
        List<PhotoAlbumHelper.ImageInfo> images = new ArrayList<>();
        for (PhotoAlbumHelper.MediaInfo media: mediaList) {
            if (media instanceof PhotoAlbumHelper.ImageInfo) {
                images.add((PhotoAlbumHelper.ImageInfo) media);
            }
        }
        return images;
    }
    public List<PhotoAlbumHelper.VideoInfo> getVideoList() {
        List<PhotoAlbumHelper.VideoInfo> videos = new ArrayList<>();
        for (PhotoAlbumHelper.MediaInfo media: mediaList) {
            if (media instanceof PhotoAlbumHelper.VideoInfo) {
                videos.add((PhotoAlbumHelper.VideoInfo) media);
            }
        }
        return videos;
    }

    public void clear() {
        if (mediaList != null) {
            mediaList.clear();
        }
    }

    public boolean isEmpty() {
        return mediaList == null || mediaList.size() == 0;
    }

    public boolean isAllowMultiple() {
        return allowMultiple;
    }

    public int size() {
        if (mediaList != null) {
            return mediaList.size();
        }
        return 0;
    }
    public void setAllowMultiple(boolean multiple) {
        allowMultiple = multiple;
    }

    public void addMedia(PhotoAlbumHelper.MediaInfo mediaInfo) {
        mediaList.add(mediaInfo);
    }

    public void removeMedia(PhotoAlbumHelper.MediaInfo mediaInfo) {
        // Removes only the first element equal to mediaInfo, and does nothing when none matches.
        mediaList.remove(mediaInfo);
    }

    /**
     * The cast is unchecked: the caller chooses T, and reading an element of a different MediaInfo
     * type from the result throws ClassCastException. Changes to the returned list change the
     * selection directly.
     */
    @SuppressWarnings("unchecked")
    public <T extends PhotoAlbumHelper.MediaInfo> List<T> getList() {
        return (List<T>) mediaList;
    }

    /**
     * getItems, getSelectedList, getChosenList and toList all return this same live list.
     */
    public <T extends PhotoAlbumHelper.MediaInfo> List<T> getItems() {
        return getList();
    }

    public <T extends PhotoAlbumHelper.MediaInfo> List<T> getSelectedList() {
        return getList();
    }

    public <T extends PhotoAlbumHelper.MediaInfo> List<T> getChosenList() {
        return getList();
    }

    public <T extends PhotoAlbumHelper.MediaInfo> List<T> toList() {
        return getList();
    }

    public List<PhotoAlbumHelper.ImageInfo> getImages() {
        return getImageList();
    }

    public List<PhotoAlbumHelper.ImageInfo> getSelectedImages() {
        return getImageList();
    }

    public int getCount() {
        return size();
    }

    public void removeSelected(PhotoAlbumHelper.MediaInfo mediaInfo) {
        removeMedia(mediaInfo);
    }

    public void addSelected(PhotoAlbumHelper.MediaInfo mediaInfo) {
        addMedia(mediaInfo);
    }

    public void add(PhotoAlbumHelper.MediaInfo mediaInfo) {
        addMedia(mediaInfo);
    }
}
