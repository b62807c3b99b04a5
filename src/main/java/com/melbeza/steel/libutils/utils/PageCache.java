/*
 * Caches page data of type T under a key in a fixed external-storage directory. save pulls the
 * current pages from the accessor into the pages field, then starts a LoadTask on the executor.
 * load asks for external storage write permission and hands this cache to a PermissionCallback.
 */
package com.melbeza.steel.libutils.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.melbeza.steel.libutils.c.TaskExecutor;

public class PageCache<T> {

    public interface PageAccessor<T> {
        T read();

        void write(T pages);
    }

    private static final String PAGE_CACHE_DIR = "/acme/cache/pages";

    private String key;
    private Context context;
    T pages;

    PageAccessor<T> accessor;

    /**
     * The Activity is kept as a Context and cast back to Activity in loadWithPermission.
     */
    public PageCache(Activity activity, String key, PageAccessor<T> accessor) {
        this.context = activity;
        this.key = key;
        this.accessor = accessor;
    }

    final String buildCachePath() {
        return SystemUtils.getExternalStoragePath() + PAGE_CACHE_DIR + "/" + key;
    }

    public void loadAsync() {
        TaskExecutor.getInstance().execute(new LoadTask(this));
    }

    /** 读取页面当前的数据并写入缓存文件 */
    public void save() {
        pages = accessor.read();
        loadAsync();
    }

    public void load() {
        loadWithPermission();
    }

    public void loadWithPermission() {
        PermissionHelper.getInstance().requestPermission((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback(this));
    }

}
