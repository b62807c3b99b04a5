package com.melbeza.steel.photoalbum.presenter;

/**
 * 相册选择结果，与 PhotoSelection 相同
 */
public class PhotoAlbumSession {
    private static final PhotoAlbumSession INSTANCE = new PhotoAlbumSession();

    public static PhotoAlbumSession getInstance() {
        return INSTANCE;
    }

    public MediaSelection getSelectionManager() {
        return PhotoSelection.getInstance().getSelection();
    }
}
