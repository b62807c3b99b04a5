/*
 * Bulk-inserts an array of rows at uri plus path and then reports success through an optional
 * callback. Routing matches the other insert tasks: the ContentResolver once MelbezaProvider is
 * ready, DatabaseHelper.database after ensureInit otherwise. No "_sqlReplace" flag is added.
 */
package com.melbeza.steel.libutils.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.melbeza.steel.libutils.db.MelbezaProvider;

final class BulkInsertCallbackTask implements Runnable {
    final Context context;
    final Uri uri;
    final String path;
    final ContentValues[] values;
    final DatabaseHelper.BulkInsertCallback callback;

    BulkInsertCallbackTask(Context context, Uri uri, String path, ContentValues[] values, DatabaseHelper.BulkInsertCallback callback) {
        this.context = context;
        this.uri = uri;
        this.path = path;
        this.values = values;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            if (MelbezaProvider.isReady()) {
                context.getContentResolver().bulkInsert(Uri.withAppendedPath(uri, path), values);
            } else {
                DatabaseHelper.ensureInit(context);
                DatabaseHelper.database.bulkInsert(Uri.withAppendedPath(uri, path), values);
            }

            // onSuccess runs on the task's thread only when the insert returned normally; a
            // failure skips it and is rethrown unchecked, since there is no failure callback.
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
