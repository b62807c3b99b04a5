package com.melbeza.steel.photoalbum.presenter;

/**
 * 相册操作类型，与 PhotoAlbumOperation.MediaSource 相同
 */
public class AlbumOperation {

    public enum OperationType {
        CAPTURE(PhotoAlbumOperation.MediaSource.CAPTURE.value),
        PICK(PhotoAlbumOperation.MediaSource.PICK.value),
        EDIT(PhotoAlbumOperation.MediaSource.EDIT.value);

        public final int code;

        OperationType(int code) {
            this.code = code;
        }
    }
}
