/*
 * Runnable that holds a context, URI, name and ContentValues and, when run, passes them to
 * DatabaseHelper.update with false as its last argument, so the write can be handed to another
 * thread or executor.
 */
package com.melbeza.steel.libutils.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

/**
 * 调用 DatabaseHelper.update 写入内容的任务.
 */
final class ContentUpdateTask implements Runnable {
    final Context context;
    final Uri uri;
    final String name;
    final ContentValues values;

    ContentUpdateTask(Context context, Uri uri, String name, ContentValues values) {
        super();
        this.context = context;
        this.uri = uri;
        this.name = name;
        this.values = values;
    }


    @Override
    public void run() {
        DatabaseHelper.update(context,uri,name,values,false);
    }
}
