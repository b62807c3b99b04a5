/*
 * Declares the contract for showing an image in a view of type T from a Uri, a URI string or a
 * drawable resource id, optionally reporting image info through a LoadCallback. Two further
 * methods need no view and deliver a decoded Bitmap through a BitmapCallback.
 */
package com.melbeza.steel.image.loader;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.DrawableRes;

import com.facebook.imagepipeline.image.ImageInfo;
import com.melbeza.steel.image.loader.callback.BitmapCallback;
import com.melbeza.steel.image.loader.callback.LoadCallback;

/**
 * 图片加载接口
 *
 * @param <T> 显示图片的目标控件类型
 */
public interface ImageLoader<T> {

    void load(T target, Uri uri);

    void loadFromString(T target, String uriString);

    void loadWithCallback(T target, Uri uri, LoadCallback<ImageInfo> callback);

    void loadFromStringWithCallback(T target, String uriString, LoadCallback<ImageInfo> callback);

    void loadResource(T target, @DrawableRes int resId);

    void loadResourceWithCallback(T target, @DrawableRes int resId, LoadCallback<ImageInfo> callback);

    void loadBitmap(Uri uri, BitmapCallback<Bitmap> callback);

    void loadBitmapFromString(String uriString, BitmapCallback<Bitmap> callback);
}
