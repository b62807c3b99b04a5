package com.melbeza.steel.photoalbum.presenter;

/**
 * 相册操作类型，与 PhotoAlbumOperation.MediaSource 相同
 */
public class PhotoAlbumPresenter {

    public enum OperationType {
        CAPTURE(PhotoAlbumOperation.MediaSource.CAPTURE.value),
        PICK(PhotoAlbumOperation.MediaSource.PICK.value),
        EDIT(PhotoAlbumOperation.MediaSource.EDIT.value);

        public final int value;

        OperationType(int value) {
            this.value = value;
        }
    }
}
