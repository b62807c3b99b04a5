/*
 * Image view that hands each load to FrescoImageLoader: a path string, a drawable resource or a
 * Uri. loadPath parses the path and delegates to loadUri. The load methods are final, so
 * subclasses cannot change how loading is delegated.
 */
package com.melbeza.steel.image;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.image.cache.UriUtils;
import com.melbeza.steel.image.loader.fresco.FrescoImageLoader;

/**
 * 此类为方便图片加载而封装的ImageView类，成员方法只是把加载交给图片加载器，
 * 请勿在此类中添加任何处理图片加载逻辑的代码
 */
public class FrescoImageView extends SimpleDraweeView {

    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 根据路径字符串加载图片，路径先解析为{@link Uri}再交给{@link #loadUri(Uri)}
     */
    public final void loadPath(String path) {
        loadUri(UriUtils.parseUri(path));
    }

    /**
     * 从资源加载某张图片
     * @param resourceId 资源id
     */
    public final void loadResource(@DrawableRes int resourceId) {
        // Each call builds a fresh loader with the builder's defaults, so no loader settings carry
        // over between loads.
        FrescoImageLoader.newBuilder().build().loadResource(this, resourceId);
    }

    /**
     * 直接传入{@link Uri}来加载图片
     */
    public final void loadUri(Uri uri) {
        FrescoImageLoader.newBuilder().build().load(this, uri);
    }
}
