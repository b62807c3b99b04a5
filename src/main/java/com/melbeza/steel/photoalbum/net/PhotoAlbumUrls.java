package com.melbeza.steel.photoalbum.net;

/**
 * 与 ApiUrls 相同的相册接口地址
 */
public class PhotoAlbumUrls {
    public static final String IMAGE_URLS = ApiUrls.productUrls;
}
