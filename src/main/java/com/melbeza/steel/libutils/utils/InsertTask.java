/*
 * Inserts one ContentValues row at uri with path appended, as a Runnable. It goes through the
 * ContentResolver when MelbezaProvider reports ready; otherwise it initialises DatabaseHelper and
 * inserts through its database object. The returned row URI is discarded, and any exception is
 * printed, then rethrown wrapped in a RuntimeException.
 */
package com.melbeza.steel.libutils.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.melbeza.steel.libutils.db.MelbezaProvider;

/**
 * 插入数据
 */
final class InsertTask implements Runnable {
    final Context context;
    final Uri uri;
    final String path;
    final ContentValues values;

    InsertTask(Context context, Uri uri, String path, ContentValues values) {
        this.context = context;
        this.uri = uri;
        this.path = path;
        this.values = values;
    }

    @Override
    public void run() {
        try {
            if (MelbezaProvider.isReady()) {
                this.context.getContentResolver().insert(Uri.withAppendedPath(this.uri, this.path), this.values);
            } else {
                DatabaseHelper.init(context);
                DatabaseHelper.database.insert(Uri.withAppendedPath(this.uri, this.path), this.values);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
