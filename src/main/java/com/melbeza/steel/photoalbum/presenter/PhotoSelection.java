/*
 * Lazily created, process-wide singleton that keeps the album's selection state. It holds an
 * active flag, an output path, a temporary path and two MediaSelection lists, one for chosen
 * images and one pending.
 */
package com.melbeza.steel.photoalbum.presenter;

/**
 * 图片选择
 */
public class PhotoSelection {
    private static PhotoSelection instance;
    private boolean active;
    private String outputPath;
    private String tempPath;
    private MediaSelection images = new MediaSelection();
    private MediaSelection pendingImages = new MediaSelection();


    private PhotoSelection() {
    }

    /**
     * Synchronized so that two threads calling first at once still get one instance; the other
     * accessors are not synchronized.
     */
    public static synchronized PhotoSelection getInstance() {
        if (instance == null) {
            instance = new PhotoSelection();
        }
        return instance;
    }

    public String getOutputPath() {
        return this.outputPath;
    }

    /**
     * Clearing stores an empty string, so the path is null before the first set and empty after a
     * clear.
     */
    public void clearOutputPath() {
        this.outputPath = "";
    }

    public void setOutputPath(String path) {
        this.outputPath = path;
    }

    public void addImage(PhotoAlbumHelper.ImageInfo info) {
        this.images.addMedia(info);
    }

    public MediaSelection getImages() {
        return this.images;
    }

    /**
     * Empties both lists but keeps the paths and the active flag.
     */
    public void clearLists() {
        this.images.clear();
        this.pendingImages.clear();
    }

    public void reset() {
    }

    public void release() {
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void deactivate() {
        this.active = false;
    }

    public MediaSelection getSelection() {
        return getImages();
    }

    public MediaSelection getPendingImages() {
        return this.pendingImages;
    }

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public void clearTempPath() {
        this.tempPath = "";
    }
}
