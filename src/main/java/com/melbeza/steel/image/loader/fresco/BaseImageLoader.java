/*
 * Gives every ImageLoader entry point one common path. The string and resource variants turn their
 * input into a Uri with UriUtils and forward it to load, loadWithCallback or loadBitmap. Those
 * three pass their arguments to Preconditions.checkNotNull and then call the subclass hook
 * resolveUri. Because the forwarding calls are virtual, a subclass that overrides the three Uri
 * methods and calls super first handles all eight entry points.
 */
package com.melbeza.steel.image.loader.fresco;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.DrawableRes;

import com.facebook.imagepipeline.image.ImageInfo;
import com.melbeza.steel.image.cache.Preconditions;
import com.melbeza.steel.image.cache.UriUtils;
import com.melbeza.steel.image.loader.ImageLoader;
import com.melbeza.steel.image.loader.callback.BitmapCallback;
import com.melbeza.steel.image.loader.callback.LoadCallback;

public abstract class BaseImageLoader<T> implements ImageLoader<T> {

    @Override
    public void load(T target, Uri uri) {
        Preconditions.checkNotNull(target);
        Preconditions.checkNotNull(uri);
        resolveUri(uri);
    }

    @Override
    public void loadFromString(T target, String uriString) {
        Uri uri = UriUtils.parseUri(uriString);
        load(target, uri);
    }

    @Override
    public void loadWithCallback(T target, Uri uri, LoadCallback<ImageInfo> callback) {
        Preconditions.checkNotNull(target);
        Preconditions.checkNotNull(uri);
        resolveUri(uri);
    }

    @Override
    public void loadFromStringWithCallback(T target, String uriString, LoadCallback<ImageInfo> callback) {
        Uri uri = UriUtils.parseUri(uriString);
        loadWithCallback(target, uri, callback);
    }

    /**
     * Resource ids become a Uri via UriUtils.resourceUri, so they travel the same path as any
     * other image source.
     */
    @Override
    public void loadResource(T target, @DrawableRes int resId) {
        load(target, UriUtils.resourceUri(resId));
    }

    @Override
    public void loadResourceWithCallback(T target, @DrawableRes int resId, LoadCallback<ImageInfo> callback) {
        loadWithCallback(target, UriUtils.resourceUri(resId), callback);
    }

    @Override
    public void loadBitmap(Uri uri, BitmapCallback<Bitmap> callback) {
        Preconditions.checkNotNull(uri);
        resolveUri(uri);
    }

    @Override
    public void loadBitmapFromString(String uriString, BitmapCallback<Bitmap> callback) {
        loadBitmap(UriUtils.parseUri(uriString), callback);
    }

    /**
     * Subclass hook called after the null checks; the base class does not use what it returns.
     */
    protected abstract Object resolveUri(Uri uri);

}
